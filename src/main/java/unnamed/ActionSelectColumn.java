/*
 * Navigation directions for the select-column action that carry one ImportField. getArguments
 * packs the field under the key "field" and picks the Bundle method by checking, at call time,
 * whether ImportField implements Parcelable or Serializable. equals, hashCode and toString depend
 * on that field alone.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.navigation.NavDirections;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.csvimport.step1.ImportField;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class ActionSelectColumn implements NavDirections {
    public final ImportField field;

    /**
     * Rejects a null field up front, so getArguments and hashCode can dereference it without
     * further checks.
     */
    public ActionSelectColumn(ImportField field) {
        Intrinsics.checkNotNullParameter(field, "field");
        this.field = field;
    }

    @Override
    public final Bundle getArguments() {
        Bundle result = new Bundle();
        // Parcelable is tested first, so a type implementing both interfaces travels as a
        // Parcelable.
        if (Parcelable.class.isAssignableFrom(ImportField.class)) {
            result.putParcelable("field", this.field);
        } else if (Serializable.class.isAssignableFrom(ImportField.class)) {
            result.putSerializable("field", (Serializable) (Object) this.field);
        } else {
            // Reached only when ImportField implements neither interface; navigation then fails
            // rather than sending an empty Bundle.
            throw new UnsupportedOperationException(ImportField.class.getName()
                    .concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        return result;
    }

    @Override
    public final int getActionId() {
        return R.id.action_selectColumn;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActionSelectColumn)) {
            return false;
        }
        ActionSelectColumn that = (ActionSelectColumn) other;
        if (!Intrinsics.areEqual(this.field, that.field)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.field.hashCode();
    }

    @Override
    public final String toString() {
        return "ActionSelectColumn(field=" + this.field + ")";
    }
}
