/*
 * Helpers for two-way binding of a CompoundButton's checked state: one sets it, the other reports
 * changes back to the binding.
 */
package unnamed;

import android.widget.CompoundButton;

import androidx.databinding.InverseBindingListener;

public final class CompoundButtonBindingAdapter {

    public static void setCheckedIfChanged(final CompoundButton compoundButton, final boolean checked) {
        // Writes only on a real change; an equal value leaves the button untouched.
        if (compoundButton.isChecked() != checked) {
            compoundButton.setChecked(checked);
        }
    }

    public static void bindCheckedListener(final CompoundButton compoundButton, final InverseBindingListener checkedChangeCallback) {
        if (checkedChangeCallback == null) {
            compoundButton.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)null);
        } else {
            // The new state is ignored here; the binding is only told that it changed.
            compoundButton.setOnCheckedChangeListener((button, isChecked) -> checkedChangeCallback.onChange());
        }
    }
}
