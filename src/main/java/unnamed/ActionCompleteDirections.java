/*
 * Builds the navigation action that leads to the action_complete destination and carries one
 * ImportResults value as its only argument. getActionId names the destination, and getArguments
 * packs the results into a Bundle under the key "importResults". equals, hashCode and toString
 * depend only on that field, so two instances holding equal results are interchangeable.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;
import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.csvimport.ImportResults;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class ActionCompleteDirections implements NavDirections {
    public final ImportResults importResults;

    public ActionCompleteDirections(ImportResults importResults) {
        Intrinsics.checkNotNullParameter(importResults, "importResults");
        this.importResults = importResults;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // The check runs on the ImportResults class, not on the instance, so every call picks the
        // same branch. Parcelable wins when the class implements both interfaces.
        if (Parcelable.class.isAssignableFrom(ImportResults.class)) {
            result.putParcelable("importResults", (Parcelable) this.importResults);
        } else {
            // This throw is reached only if ImportResults implements neither interface. The
            // failure appears when the arguments are first requested, not when the object is
            // built.
            if (!Serializable.class.isAssignableFrom(ImportResults.class)) {
                throw new UnsupportedOperationException(ImportResults.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            result.putSerializable("importResults", (Serializable) (Object) this.importResults);
        }
        return result;
    }

    @Override
    public int getActionId() {
        return R.id.action_complete;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {

            return true;
        }
        if (!(other instanceof ActionCompleteDirections)) {
            return false;
        }
        ActionCompleteDirections comparing = (ActionCompleteDirections) other;
        if (!Intrinsics.areEqual(this.importResults, comparing.importResults)) {

            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashing only importResults keeps hashCode consistent with equals.
        return this.importResults.hashCode();
    }

    @Override
    public String toString() {
        return "ActionComplete(importResults=" + this.importResults + ")";
    }
}
