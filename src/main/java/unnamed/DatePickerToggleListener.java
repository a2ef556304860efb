/*
 * Click listener that toggles a state object held by a date picker, hands that same object back to
 * the picker, then makes one more picker call.
 */
package unnamed;

import android.view.View;

import com.google.android.material.datepicker.MaterialDatePicker;

public final class DatePickerToggleListener implements View.OnClickListener {
    public final MaterialDatePicker picker;

    public DatePickerToggleListener(MaterialDatePicker materialDatePicker) {
        this.picker = materialDatePicker;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MaterialDatePicker materialDatePicker = this.picker;
        // The toggle runs first, so the call below receives the already toggled object.
        materialDatePicker.K.toggle();
        materialDatePicker.I(materialDatePicker.K);
        materialDatePicker.G();
    }
}
