/*
 * Holds the single required navigation argument, a picture path, and rebuilds it from a Bundle.
 * fromBundle throws IllegalArgumentException when the key is absent or when it maps to null.
 */
package unnamed;

import android.os.Bundle;
import androidx.navigation.NavArgs;
import kotlin.jvm.internal.Intrinsics;

public final class PictureViewFragmentArgs implements NavArgs {
  public final String picturePath;

  public PictureViewFragmentArgs(String picturePath) {
    this.picturePath = picturePath;
  }

  public static final PictureViewFragmentArgs fromBundle(Bundle bundle) {
    String __picturePath;
    // CutoutInsetsListener.hasBundleKey decides whether the key counts as present; if it does not,
    // the missing-argument error below is thrown.
    if (CutoutInsetsListener.hasBundleKey(bundle, "bundle", PictureViewFragmentArgs.class, "picturePath")) {
      __picturePath = bundle.getString("picturePath");
      // The key can be present and still hold null, and that case is rejected separately.
      if (__picturePath == null) {
        throw new IllegalArgumentException("Argument \"picturePath\" is marked as non-null but was passed a null value.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"picturePath\" is missing and does not have an android:defaultValue");
    }
    return new PictureViewFragmentArgs(__picturePath);
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    PictureViewFragmentArgs that = (PictureViewFragmentArgs) object;
    // Intrinsics.areEqual also treats two null paths as equal.
    return Intrinsics.areEqual(picturePath, that.picturePath);
  }

  @Override
  public int hashCode() {
    // Relies on picturePath being non-null, which fromBundle ensures; the public constructor does
    // not check it.
    return picturePath.hashCode();
  }

  @Override
  public String toString() {
    return CutoutInsetsListener.appendStringAndChar(new StringBuilder("PictureViewFragmentArgs(picturePath="), picturePath, ')');
  }
}
