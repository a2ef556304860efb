/*
 * Navigation directions for the action R.id.action_select_sheet, carrying one ImportSheet as the
 * destination argument under the key "importSheet". Navigation reads getActionId and getArguments.
 * Equality and hash depend only on the sheet, so instances built from equal sheets are
 * interchangeable.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.navigation.NavDirections;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.csvimport.step2.ImportSheet;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class ActionSelectSheet implements NavDirections {

    public final ImportSheet importSheet;

    /**
     * A null sheet is rejected with an exception here, which lets hashCode and toString use the
     * field without a null check.
     */
    public ActionSelectSheet(ImportSheet importSheet) {
        Intrinsics.checkNotNullParameter(importSheet, "importSheet");
        this.importSheet = importSheet;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The check is on the declared ImportSheet class, not on the runtime object. Parcelable
        // wins when it is implemented and Serializable is the fallback. A class that implements
        // neither fails here, when navigating, rather than at construction.
        if (Parcelable.class.isAssignableFrom(ImportSheet.class)) {
            bundle.putParcelable("importSheet", (Parcelable) this.importSheet);
        } else if (Serializable.class.isAssignableFrom(ImportSheet.class)) {
            bundle.putSerializable("importSheet", (Serializable) (Object) this.importSheet);
        } else {
            throw new UnsupportedOperationException(ImportSheet.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_select_sheet;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionSelectSheet)) {
            return false;
        }
        ActionSelectSheet actionSelectSheet = (ActionSelectSheet) obj;
        ImportSheet importSheet = actionSelectSheet.importSheet;
        ImportSheet importSheet2 = this.importSheet;
        return Intrinsics.areEqual(importSheet2, importSheet);
    }

    public int hashCode() {
        return importSheet.hashCode();
    }

    public String toString() {
        return "ActionSelectSheet(importSheet=" + importSheet + ')';
    }
}
