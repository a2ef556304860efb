/*
 * Lets the user pick a date and a time for a record. The instant lives in dateTimeMillis and is
 * shown in two labels. Tapping a row opens a themed date or time picker. The instant starts as
 * now, or as the "date_time" argument when arguments exist. setDateTime refreshes the labels and
 * copies the instant into the dateTime of a SheetState scoped to the
 * record_interaction_component_graph back-stack entry.
 */
package com.mellabex.costtrack.android.view.recordadd;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.mellabex.costtrack.android.R;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;

import unnamed.DateChooserListener;
import unnamed.DateTimeUtils;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import unnamed.SheetState;
import androidx.appcompat.view.ContextThemeWrapper;
import unnamed.TimeChooserListener;

public final class DateTimeChooserFragment extends InteractionComponentFragment implements View.OnClickListener {

    /**
     * Resolved on first getValue, which needs the fragment attached and sitting inside
     * record_interaction_component_graph on the nav back stack.
     */
    public final Lazy viewModel = LazyKt.lazy(
            new DateTimeViewModelSupplier(this, new DateTimeNavGraphSupplier(this)));

    public RelativeLayout dateRoot;

    public RelativeLayout timeRoot;

    /**
     * Epoch milliseconds of the chosen instant; set when the fragment is constructed and possibly
     * replaced in onCreate.
     */
    public long dateTimeMillis = Calendar.getInstance().getTimeInMillis();

    public TextView dateText;

    public TextView timeText;

    public final LinkedHashMap viewCache5 = new LinkedHashMap();

    /**
     * Reads dateText and timeText, so it may run only after onViewCreated has bound them,
     * otherwise the uninitialized-property check throws. The 12- or 24-hour choice follows the
     * activity's system setting.
     */
    public final void updateLabels() {
        FragmentActivity activity = this.getActivity();
        Intrinsics.checkNotNull(activity);
        boolean is24HourFormat = DateFormat.is24HourFormat(activity);
        TextView dateText = this.dateText;
        if(dateText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tVDate");
            throw null;
        }

        dateText.setText(DateTimeUtils.formatRelativeDateTime(this.dateTimeMillis, false, false, false, false, is24HourFormat, false, 92));
        TextView timeText = this.timeText;
        if(timeText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tVTime");
            throw null;
        }

        timeText.setText(DateTimeUtils.formatTime(this.dateTimeMillis, is24HourFormat));
    }

    public DateTimeChooserFragment() {
        super();
    }

    /**
     * The base onDestroyView also reaches this override, so for this class viewCache5 is what gets
     * cleared.
     */
    @Override  // com.mellabex.costtrack.android.view.recordadd.InteractionComponentFragment
    public void clearViewCache() {
        this.viewCache5.clear();
    }

    public final void setDateTime(GregorianCalendar calendar) {
        // Labels are refreshed first and the same value then goes into SheetState.dateTime, so
        // shared-state observers see what the labels show. Called before the view exists,
        // updateLabels throws and the state is not updated.
        this.dateTimeMillis = calendar.getTimeInMillis();
        this.updateLabels();
        ((SheetState) this.viewModel.getValue()).dateTime.setValue(Long.valueOf(this.dateTimeMillis));
    }

    /**
     * Dispatches on the clicked view's id: the time row opens a TimePickerDialog, the date row a
     * DatePickerDialog, and any other id throws IllegalArgumentException. Both rows must be bound
     * first, since timeRoot is checked even for date clicks.
     */
    @Override  // android.view.View$OnClickListener
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        int id = v.getId();
        RelativeLayout timeRoot = this.timeRoot;
        if(timeRoot == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timeRoot");
            throw null;
        }

        Dialog dialog;
        if(id == timeRoot.getId()) {
            long dateTimeMillis = this.dateTimeMillis;
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(dateTimeMillis);
            // Fields 11 and 12 are Calendar.HOUR_OF_DAY and MINUTE in the default time zone; an
            // instant at 14:05 local time opens the picker at hour 14, minute 5.
            int hour = calendar.get(11);
            int minute = calendar.get(12);
            ContextThemeWrapper themedContext = new ContextThemeWrapper(this.requireContext(), R.style.DayNightDialog);
            dialog = new TimePickerDialog(themedContext, new TimeChooserListener(this), hour, minute, DateFormat.is24HourFormat(this.getContext()));
        }
        else {
            RelativeLayout dateRoot = this.dateRoot;
            if(dateRoot == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dateRoot");
                throw null;
            }

            if(id != dateRoot.getId()) {
                throw new IllegalArgumentException(v.getId() + " doesn\'t have assignment for dialog");
            }

            long dateTimeMillis = this.dateTimeMillis;
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(dateTimeMillis);
            // Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; MONTH is zero-based, as
            // DatePickerDialog expects, so March passes 2.
            int year = calendar.get(1);
            int month = calendar.get(2);
            int day = calendar.get(5);
            ContextThemeWrapper themedContext = new ContextThemeWrapper(this.requireContext(), R.style.DayNightDialog);
            dialog = new DatePickerDialog(themedContext, new DateChooserListener(this), year, month, day);
        }

        dialog.show();
    }

    @Override  // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        // If arguments exist without "date_time", getLong returns 0 and the instant becomes the
        // epoch; with no arguments the constructor-time value stays.
        if(arguments != null) {
            this.dateTimeMillis = arguments.getLong("date_time");
        }
    }

    @Override  // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_choose_datetime, container, false);
    }

    @Override  // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override  // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Rows and labels must be bound before updateLabels below and before any click reaches
        // onClick.
        View dateTextView = view.findViewById(R.id.tVDate);
        Intrinsics.checkNotNullExpressionValue(dateTextView, "view.findViewById(R.id.tVDate)");
        this.dateText = ((TextView)dateTextView);
        View timeTextView = view.findViewById(R.id.tVTime);
        Intrinsics.checkNotNullExpressionValue(timeTextView, "view.findViewById(R.id.tVTime)");
        this.timeText = ((TextView)timeTextView);
        View dateRootView = view.findViewById(R.id.dateRoot);
        Intrinsics.checkNotNullExpressionValue(dateRootView, "view.findViewById(R.id.dateRoot)");
        this.dateRoot = ((RelativeLayout)dateRootView);
        this.dateRoot.setOnClickListener(this);
        View timeRootView = view.findViewById(R.id.timeRoot);
        Intrinsics.checkNotNullExpressionValue(timeRootView, "view.findViewById(R.id.timeRoot)");
        this.timeRoot = ((RelativeLayout)timeRootView);
        this.timeRoot.setOnClickListener(this);
        this.updateLabels();
    }
}
