/*
 * Loads the accounting settings into LiveData once, derives the dialog's visibility and label
 * state from the selected period type, and writes the edited values back on save. Every derived
 * field maps periodPosition, so each one recomputes whenever the user picks another type. For
 * example, type 1 shows the week start row, hides the day row and keeps carry-over enabled, while
 * type 4 disables carry-over.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import java.text.DateFormatSymbols;

/**
 * Accounting period dialog (dialog_accounting_period): the period type (0 day, 1 week, 2 month,
 * 3 year, 4 all time), the week's first day, the month's start day and carry-over, read from the
 * accounting_* settings.
 */
public final class GatewayViewModel extends ViewModel {
    public final Gateway gateway;
    public final MutableLiveData<Integer> periodPosition;
    public final MutableLiveData<Boolean> carryOverChecked;
    public final LiveData<Boolean> weekStartVisible;
    public final LiveData<Boolean> daySelectVisible;
    public final LiveData<Boolean> carryOverEnabled;
    public final LiveData<String> weekStartText;
    public final LiveData<String> daySelectText;

    public GatewayViewModel(Gateway gateway) {
        this.gateway = gateway;
        SettingsPrefs prefs = gateway.prefs;
        periodPosition = new MutableLiveData<>(prefs.getAccountingPeriod());
        carryOverChecked = new MutableLiveData<>(prefs.getAccountingCarryOver());
        weekStartVisible = Transformations.map(periodPosition, type -> type == 1);
        daySelectVisible = Transformations.map(periodPosition, type -> type == 2);
        // All time has no previous period to carry over from.
        carryOverEnabled = Transformations.map(periodPosition, type -> type != 4);
        // Both labels read prefs inside the mapping, so they refresh only when periodPosition
        // changes. getWeekdays() is indexed by the Calendar day constants, Sunday 1 to Saturday 7,
        // and the stored week start picks the entry of Gateway.firstDayOfWeeks that is used as
        // that index.
        weekStartText = Transformations.map(periodPosition, type -> new DateFormatSymbols(
                gateway.resources.getLocale()).getWeekdays()[Gateway.firstDayOfWeeks[prefs.getAccountingWeekStart()]]);
        daySelectText = Transformations.map(periodPosition, type -> String.valueOf(prefs.getAccountingMonthStart()));
    }

    /** Stores the chosen period type and carry-over; the shown period follows them. */
    public final void save() {
        gateway.prefs.setAccountingPeriod(periodPosition.getValue());
        gateway.prefs.setAccountingCarryOver(carryOverChecked.getValue());
        gateway.update();
    }
}
