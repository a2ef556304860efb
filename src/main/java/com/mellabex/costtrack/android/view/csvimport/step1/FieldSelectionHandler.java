/*
 * Reacts to a tap on a field in the mapping list. A field that carries a disabled message gets a
 * dialog showing that message with only an OK button. Any other field starts navigation to column
 * selection for that field.
 */
package com.mellabex.costtrack.android.view.csvimport.step1;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.mellabex.costtrack.android.R;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import unnamed.ActionSelectColumn;
import androidx.appcompat.view.ContextThemeWrapper;
import kotlin.Unit;

public final class FieldSelectionHandler extends Lambda implements Function1 {
    public final ImportMapFieldsFragment fragment;
    public final View view;

    public FieldSelectionHandler(View view, ImportMapFieldsFragment fragment) {
        super(1);
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final Object invoke(Object o) {
        ImportField field = (ImportField) o;
        Intrinsics.checkParameterIsNotNull(field, "field");
        // A null value means the field can be selected.
        Integer disabledResId = field.disabledResId;
        AlertDialog alertDialog = null;
        if (disabledResId != null) {
            int message = disabledResId.intValue();
            ContextThemeWrapper context = new ContextThemeWrapper(view.getContext(), R.style.DayNightDialog);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(message);
            builder.setPositiveButton(R.string.ok, null);
            // show() returns the dialog it displayed, so alertDialog is non-null exactly when a
            // message was shown, and that blocks the navigation below.
            alertDialog = builder.show();
        }

        // a field without a disabled message opens the column selection
        if (alertDialog == null) {
            ActionSelectColumn action = new ActionSelectColumn(field);
            // The action carries the tapped field, and -1 is passed along to navigate.
            fragment.navigate(action, -1);
        }
        return Unit.INSTANCE;
    }
}
