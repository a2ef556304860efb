/*
 * Navigation arguments holding one required ImportSheet, read from a Bundle under the key
 * importSheet. Equality, hash code and text form all depend on that single value.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;
import com.mellabex.costtrack.android.view.csvimport.step2.ImportSheet;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class ImportSelectSheetFragmentArgs implements NavArgs {
  public final ImportSheet importSheet;
  
  public ImportSelectSheetFragmentArgs(ImportSheet paramImportSheet) {
    this.importSheet = paramImportSheet;
  }
  
  public static final ImportSelectSheetFragmentArgs fromBundle(Bundle paramBundle) {
    return ImportSelectSheetFragmentArgs.Factory.fromBundle3(paramBundle);
  }
  
  @Override
  public final boolean equals(Object paramObject) {
    if (this == paramObject)
      return true; 
    if (!(paramObject instanceof ImportSelectSheetFragmentArgs))
      return false; 
    if (!Intrinsics.areEqual(this.importSheet, ((ImportSelectSheetFragmentArgs)paramObject).importSheet))
      return false; 
    return true;
  }
  
  @Override
  public final int hashCode() {
    // Assumes importSheet is non-null, as fromBundle3 guarantees.
    return this.importSheet.hashCode();
  }
  
  @Override
  public final String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("ImportSelectSheetFragmentArgs(importSheet=");
    stringBuilder.append(this.importSheet);
    stringBuilder.append(")");
    return stringBuilder.toString();
  }
  
  public static final class Factory {
    public static ImportSelectSheetFragmentArgs fromBundle3(Bundle param1Bundle) {
      // Checks run in this order, each throwing its own exception. The key must be present,
      // ImportSheet must be Parcelable or Serializable, and the stored value must be non-null. A
      // missing key therefore fails before the type is considered.
      if (!CutoutInsetsListener.hasBundleKey(param1Bundle, "bundle", ImportSelectSheetFragmentArgs.class, "importSheet"))
        throw new IllegalArgumentException("Required argument \"importSheet\" is missing and does not have an android:defaultValue");
      if (Parcelable.class.isAssignableFrom(ImportSheet.class) || Serializable.class.isAssignableFrom(ImportSheet.class)) {
        ImportSheet importSheet = (ImportSheet)param1Bundle.get("importSheet");
        if (importSheet != null)
          return new ImportSelectSheetFragmentArgs(importSheet); 
        throw new IllegalArgumentException("Argument \"importSheet\" is marked as non-null but was passed a null value.");
      } 
      throw new UnsupportedOperationException(ImportSheet.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
    }
  }
}
