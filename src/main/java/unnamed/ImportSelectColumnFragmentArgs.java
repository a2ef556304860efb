/*
 * Navigation arguments that carry a single ImportField and are read back from a Bundle through
 * Factory.fromBundle. Equality, hash code and text form depend only on that field.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;
import com.mellabex.costtrack.android.view.csvimport.step1.ImportField;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class ImportSelectColumnFragmentArgs implements NavArgs {
    public final ImportField field;

    public ImportSelectColumnFragmentArgs(ImportField importField) {
        this.field = importField;
    }

    public static final ImportSelectColumnFragmentArgs fromBundle(Bundle bundle) {
        return Factory.fromBundle(bundle);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImportSelectColumnFragmentArgs)) {
            return false;
        }
        ImportSelectColumnFragmentArgs importSelectColumnFragmentArgs = (ImportSelectColumnFragmentArgs) obj;
        if (!Intrinsics.areEqual(this.field, importSelectColumnFragmentArgs.field)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Dereferences field, so it needs a non-null value; fromBundle guarantees one, but the
        // constructor does not check.
        return this.field.hashCode();
    }

    public final String toString() {
        return "ImportSelectColumnFragmentArgs(field=" + this.field + ")";
    }

    public static final class Factory {
        /**
         * Checks run in this order: the "field" key must be present, ImportField must be
         * Parcelable or Serializable, and the stored value must be non-null. Each failure throws
         * with its own message.
         */
        public static ImportSelectColumnFragmentArgs fromBundle(Bundle bundle) {
            if (!CutoutInsetsListener.hasBundleKey(bundle, "bundle", ImportSelectColumnFragmentArgs.class, "field")) {
                throw new IllegalArgumentException("Required argument \"field\" is missing and does not have an android:defaultValue");
            } else if (!Parcelable.class.isAssignableFrom(ImportField.class) && !Serializable.class.isAssignableFrom(ImportField.class)) {
                throw new UnsupportedOperationException(ImportField.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // The cast throws ClassCastException if some other type was stored under "field".
            ImportField importField = (ImportField) bundle.get("field");
            if (importField != null) {
                return new ImportSelectColumnFragmentArgs(importField);
            } else {
                throw new IllegalArgumentException("Argument \"field\" is marked as non-null but was passed a null value.");
            }
        }
    }
}
