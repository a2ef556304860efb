/*
 * Handles a dialog button click on the records list. It turns the reminder on for 19:00 through
 * the fragment's view model and makes sure the notification channels exist. If notifications are
 * not enabled, it emits an event asking the screen to request permission.
 */
package unnamed;

import android.content.DialogInterface;

import com.mellabex.costtrack.android.view.recordslist.RecordsListFragment;
import kotlin.jvm.internal.Intrinsics;

public final class RecordsDialogClickListener implements DialogInterface.OnClickListener {
    public final RecordsListFragment fragment;

    public RecordsDialogClickListener(RecordsListFragment recordsListFragment) {
        this.fragment = recordsListFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = RecordsListFragment.ID;
        RecordsListFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        RecordsListViewModel viewModel = fragment.getViewModel();
        ReminderSettings settings = viewModel.settings;
        settings.setReminderEnabled(true);
        // Hour 19 and minute 0 put the reminder at 7 pm.
        settings.setReminderHour(19);
        settings.setReminderMinute(0);
        NotificationScheduler notifications = viewModel.notifications;
        NotificationChannels.create(notifications.context);
        // The reminder settings above stay set even when permission is missing; the permission
        // request is left to whoever collects the event.
        if (!new NotificationPermission(notifications.context).isEnabled()) {
            RecordsListEvent.RequestNotificationPermission event = RecordsListEvent.RequestNotificationPermission.INSTANCE;
            viewModel.events.emit(event);
        }
    }
}
