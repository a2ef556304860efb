/*
 * On each update builds one RemoteViews for the widget layout and wires the expense and income
 * buttons to PendingIntents for AddRecordActivity. The two intents differ only in KEY_RECORD_TYPE.
 * The result is applied to every widget id passed in.
 */
package com.mellabex.costtrack.android.view.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.mellabex.costtrack.android.R;

/**
 * Home-screen widget with two buttons that open AddRecordActivity for a new expense or income.
 */
public final class AddRecordWidgetProvider extends AppWidgetProvider {
    // Record types as RecordAddFragment reads them: 1 expense, 0 income.
    private static final int TYPE_EXPENSE = 1;
    private static final int TYPE_INCOME = 0;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_add_record);
        views.setOnClickPendingIntent(R.id.widgetAddExpense, addRecordIntent(context, TYPE_EXPENSE));
        views.setOnClickPendingIntent(R.id.widgetAddIncome, addRecordIntent(context, TYPE_INCOME));
        // All widgets get the same views, since nothing in them depends on the id.
        appWidgetManager.updateAppWidget(appWidgetIds, views);
    }

    /**
     * Extras do not count when PendingIntents are matched, so with one request code
     * FLAG_UPDATE_CURRENT would leave both buttons with the type written last. FLAG_IMMUTABLE
     * keeps the launcher from changing the intent.
     */
    private static PendingIntent addRecordIntent(Context context, int recordType) {
        Intent intent = new Intent(context, AddRecordActivity.class);
        intent.putExtra("KEY_RECORD_TYPE", recordType);
        // The widget starts the activity from outside any of the app's activities, which needs a
        // new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The record type is the request code, so the two intents stay apart.
        return PendingIntent.getActivity(context, recordType, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
