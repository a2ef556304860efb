/*
 * Shows either a time picker or a date picker, seeded from a millisecond timestamp in the fragment
 * arguments, and passes the picked value back as a Calendar to the target fragment. onAttach runs
 * before onCreateDialog and resolves the listener from the target fragment. onCreateDialog reads
 * "dialog_type" and "current_time" and builds the platform dialog with this fragment as its
 * callback. onDateSet or onTimeSet then fills a fresh Calendar and forwards it.
 */
package com.mellabex.costtrack.android.view.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.BaseBundle;
import android.text.format.DateFormat;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.mellabex.costtrack.android.R;

import java.util.Calendar;
import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.view.ContextThemeWrapper;

public final class DateTimePickerDialog extends DialogFragment implements TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener {

    public final LinkedHashMap cache = new LinkedHashMap();
    public int dialogType;
    /**
     * Defaults to the moment the fragment is created; it is only replaced when arguments are
     * present.
     */
    public long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
    public com.mellabex.costtrack.android.view.dialogs.DateTimePickerDialog.DateTimeCallback listener;

    public interface DateTimeCallback {

        void onDateTimeSet(Calendar calendar);
    }

    // Dialog type 0 shows a time picker, any other type a date picker.
    @Override
    public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
        BaseBundle args = this.getArguments();
        // Without arguments the defaults stay, so the dialog becomes a time picker set to the
        // creation time.
        if (args != null) {
            this.dialogType = args.getInt("dialog_type");
            this.currentTimeMillis = args.getLong("current_time");
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTimeMillis);
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);
        int year = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based, which is the form DatePickerDialog expects, so no
        // adjustment is needed.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        Context themedContext = new ContextThemeWrapper(this.requireContext(), R.style.DayNightDialog);
        // The 24-hour choice follows the device's system setting, not the stored timestamp.
        return (Dialog) (dialogType == 0
                ? new TimePickerDialog(themedContext, this, hours, minutes, DateFormat.is24HourFormat(this.getContext()))
                : new DatePickerDialog(themedContext, this, year, month, day));
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        Object targetFragment;
        try {
            targetFragment = this.getTargetFragment();
            Fragment fragment = null;
            // When there is no target fragment, or it does not implement DateTimeCallback, the
            // value stays null, so listener ends up null and picked values are dropped.
            if (targetFragment instanceof com.mellabex.costtrack.android.view.dialogs.DateTimePickerDialog.DateTimeCallback) {
                fragment = (Fragment) targetFragment;
            }

            targetFragment = fragment;
        } catch (ClassCastException e) {
            throw new ClassCastException(this.requireContext() + " must implement " + com.mellabex.costtrack.android.view.dialogs.DateTimePickerDialog.DateTimeCallback.class.getName());
        }

        listener = (DateTimeCallback) targetFragment;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, final int day) {
        // The Calendar starts at the current time, so only the date fields change; hour, minute
        // and seconds are those of the moment the date is picked, not of the original timestamp.
        Calendar dateTime = Calendar.getInstance();
        dateTime.set(Calendar.YEAR, year);
        dateTime.set(Calendar.MONTH, month);
        dateTime.set(Calendar.DAY_OF_MONTH, day);
        DateTimeCallback callback = this.listener;
        if (callback != null) {
            callback.onDateTimeSet(dateTime);
        }

    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.cache.clear();
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minutes) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Likewise, the date comes from today, and seconds and milliseconds keep the values of the
        // moment of picking.
        Calendar dateTime = Calendar.getInstance();
        dateTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
        dateTime.set(Calendar.MINUTE, minutes);
        DateTimeCallback callback = this.listener;
        if (callback != null) {
            callback.onDateTimeSet(dateTime);
        }

    }
}
