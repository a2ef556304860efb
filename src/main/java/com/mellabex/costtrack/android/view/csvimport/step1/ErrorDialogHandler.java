/*
 * Turns each error emitted by the import view model into an alert dialog on the field-mapping
 * screen. An uncertain field choice asks the user to continue or cancel. An unreadable date/time
 * or amount names the mapped columns involved, which are read from the repository's current field
 * state. Any other throwable gets a generic message, and its OK button receives the throwable.
 * Every dialog wraps the view's context in the DayNightDialog theme, and invoke returns Unit in
 * every case.
 */
package com.mellabex.costtrack.android.view.csvimport.step1;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.tools.csv.ImportException;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;

import unnamed.ContinueClickListener;
import kotlin.collections.CollectionsKt;
import unnamed.DateFormatOption;
import unnamed.ErrorOkClickListener;
import unnamed.ImportFieldsState;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import androidx.appcompat.view.ContextThemeWrapper;
import kotlin.Unit;

public final class ErrorDialogHandler extends Lambda implements Function1 {
    /**
     * Source of the context that each dialog is built on.
     */
    public final View view;
    /**
     * Used to resolve strings, to reach the view model's field state and as the target of the
     * button listeners.
     */
    public final ImportMapFieldsFragment fragment;

    public ErrorDialogHandler(View view, ImportMapFieldsFragment fragment) {
        super(1);
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        Throwable throwable = (Throwable) o;
        // A null value stops here with an exception before any dialog is built.
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        // Only the generic-error branch below uses this wrapper; the other branches wrap the
        // context themselves.
        ContextThemeWrapper themedContext = new ContextThemeWrapper(view.getContext(), R.style.DayNightDialog);
        if (throwable instanceof ImportException.UncertainFieldSelection) {
            Context context = view.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
            ImportException.UncertainFieldSelection error = (ImportException.UncertainFieldSelection) throwable;
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.DayNightDialog));
            // The string for the second candidate fills the first placeholder, and the first
            // candidate fills the second.
            String message = fragment.getString(R.string.csv_uncertain_date_selection,
                    fragment.getString(error.secondCandidate), fragment.getString(error.firstCandidate));
            builder.setMessage(message);
            // Continue hands the fragment and 0 to ContinueClickListener; Cancel has no listener,
            // so it only dismisses the dialog.
            builder.setPositiveButton(R.string.csv_continue, new ContinueClickListener(fragment, 0));
            builder.setNegativeButton(R.string.cancel, null);
            builder.show();
        } else {
            String columns = "";
            if (throwable instanceof ImportException.DateTimeNotRecognized) {
                Context context = view.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.DayNightDialog));
                Object[] args = new Object[1];
                // This is null until fields are loaded; in that case columns stays empty and the
                // message gets an empty column name.
                ImportFieldsState mapping = fragment.getViewModel().repository.fieldsLiveData.getValue();
                if (mapping != null) {
                    // names of the columns the date and time were read from
                    DateFormatOption option = mapping.getDateFormat();
                    String columnNames;
                    // Which columns are named depends on the chosen date format: a single
                    // date-time column, date and time columns, only one of them, or none.
                    if (Intrinsics.areEqual(option, DateFormatOption.DateTime.INSTANCE)) {
                        columnNames = mapping.dateTime.column.name;
                    } else {
                        boolean separate = Intrinsics.areEqual(option, DateFormatOption.DateAndTime.INSTANCE);
                        ImportField timeField = mapping.time;
                        ImportField dateField = mapping.date;
                        if (separate) {
                            // For example, a date column "Date" and a time column "Time" give
                            // "Date, Time"; with limit -1 the list is never cut, so "..." is never
                            // added.
                            columnNames = CollectionsKt.joinToString((Iterable) CollectionsKt.listOf(new String[]{dateField.column.name, timeField.column.name}), ", ", "", "", -1, "...", null);
                        } else if (Intrinsics.areEqual(option, DateFormatOption.Time.INSTANCE)) {
                            columnNames = timeField.column.name;
                        } else if (Intrinsics.areEqual(option, DateFormatOption.Date.INSTANCE)) {
                            columnNames = dateField.column.name;
                        } else {
                            // The five known options are covered above; any other value throws
                            // NoWhenBranchMatchedException, and None names no column.
                            if (!Intrinsics.areEqual(option, DateFormatOption.None.INSTANCE)) {
                                throw new NoWhenBranchMatchedException();
                            }
                            columnNames = "";
                        }
                    }
                    // A null name leaves columns as the empty string.
                    if (columnNames != null) {
                        columns = columnNames;
                    }
                }
                args[0] = columns;
                String datetimeInvalid = fragment.getString(R.string.csv_datetime_invalid, args);
                builder.setMessage(datetimeInvalid);
                builder.setPositiveButton(R.string.ok, null);
                builder.show();
            } else if (throwable instanceof ImportException.AmountNotRecognized) {
                Context context = view.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.DayNightDialog));
                Object[] args = new Object[1];
                ImportFieldsState mapping = fragment.getViewModel().repository.fieldsLiveData.getValue();
                if (mapping != null) {
                    // names of the selected amount columns
                    String[] names = new String[3];
                    ImportField amountField = mapping.amount;
                    String amountName = amountField.column.name;
                    // An amount column that is still at its default is left out of the list.
                    names[0] = amountField.isDefaultColumn() ? null : amountName;
                    ImportField incomeField = mapping.amountIncome;
                    String incomeName = incomeField.column.name;
                    names[1] = incomeField.isDefaultColumn() ? null : incomeName;
                    ImportField expenseField = mapping.amountExpenses;
                    String expenseName = expenseField.column.name;
                    names[2] = expenseField.isDefaultColumn() ? null : expenseName;
                    ArrayList list = new ArrayList<>();
                    for (int i = 0; i < 3; i++) {
                        String name = names[i];
                        if (name != null) {
                            list.add(name);
                        }
                    }
                    // For example, with amount unset, income "In" and expenses "Out", this gives
                    // "In, Out"; if all three are at the default, it gives "".
                    columns = CollectionsKt.joinToString(list, ", ", "", "", -1, "...", null);
                }
                args[0] = columns;
                String amountInvalid = fragment.getString(R.string.csv_amount_invalid, args);
                builder.setMessage(amountInvalid);
                builder.setPositiveButton(R.string.ok, null);
                builder.show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(themedContext);
                String importError = fragment.getString(R.string.csv_import_error);
                builder.setMessage(importError);
                // Only this dialog passes the throwable on, to the listener of its OK button.
                builder.setPositiveButton(R.string.ok, new ErrorOkClickListener(fragment, throwable));
                builder.show();
            }
        }
        return Unit.INSTANCE;
    }
}
