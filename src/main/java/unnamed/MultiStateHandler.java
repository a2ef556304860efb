/*
 * A single class serves as both a Realm transaction and a lifecycle observer, with kind choosing
 * the behavior and payload carrying the object it acts on. As a transaction, kind 0 upserts a list
 * of currency items and any other kind deletes the stored RecordTemplate with the payload's
 * template id. As an observer, kind 0 turns backup UI states into alerts, dialogs and progress on
 * the main activity, and kind 1 restyles the annual subscription button. Any other kind passes a
 * flag to the settings screen.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.backup.info.BackupInfoFragment;
import com.mellabex.costtrack.android.view.main.MainActivity;
import com.mellabex.costtrack.android.view.purchases.PurchasesActivity;
import com.mellabex.costtrack.android.view.settings.SettingsFragment;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class MultiStateHandler implements Observer, Realm.Transaction {
    public final int kind;
    public final Object payload;

    /**
     * The payload's runtime type must match what the called method expects for this kind; a
     * mismatch throws ClassCastException at the cast.
     */
    public MultiStateHandler(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void execute(Realm realm) {
        int kind = this.kind;
        Object payload = this.payload;
        switch (kind) {
            case 0: {
                ArrayList currencyItems = (ArrayList) payload;
                Intrinsics.checkNotNullParameter(currencyItems, "$currencyItems");
                // insertOrUpdate replaces rows whose primary key already exists and adds the rest.
                realm.insertOrUpdate(currencyItems);
                return;
            }
            default: {
                RecordTemplate template = (RecordTemplate) payload;
                Intrinsics.checkNotNullParameter(template, "$template");
                // Only the first row matching templateID is deleted; no match leaves the database
                // unchanged.
                RealmQuery query = realm.where(RecordTemplate.class);
                query.equalTo("templateID", template.getTemplateId());
                RecordTemplate existing = (RecordTemplate) query.findFirst();
                if (existing != null) {
                    existing.deleteFromRealm();
                }
                return;
            }
        }
    }

    @Override
    public void onChanged(Object value) {
        int kind = this.kind;
        Object payload = this.payload;
        switch (kind) {
            case 0: {
                BackupInfoFragment fragment = (BackupInfoFragment) payload;
                BackupUiState state = (BackupUiState) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The state is tested against each subtype in turn; a resolution request launches
                // its intent with request code 101.
                if (state instanceof BackupUiState.ResolutionRequired) {
                    fragment.startActivityForResult(((BackupUiState.ResolutionRequired) state).intent, 101);
                } else if (state instanceof BackupUiState.MessageState) {
                    MainActivity activity = fragment.getMainActivity();
                    String message = fragment.getString(((BackupUiState.MessageState) state).messageResId);
                    Unit unit = Unit.INSTANCE;
                    Intrinsics.checkNotNullExpressionValue(message, "getString(state.messageR\u2026                        }");
                    // Alert with an empty title and no callback.
                    activity.showAlert("", message, null);
                } else if (state instanceof BackupUiState.ConfirmState) {
                    MainActivity activity = fragment.getMainActivity();
                    String message = fragment.getString(((BackupUiState.ConfirmState) state).confirmMessageResId);
                    MainActivity callbackActivity = fragment.getMainActivity();
                    // The confirm action captures the fragment and state and is wrapped in a
                    // DialogCallback that the dialog receives, alongside OK and zeros for the
                    // other two button slots.
                    ConfirmStateAction action = new ConfirmStateAction(fragment, state);
                    callbackActivity.getClass();
                    DialogCallback callback = new DialogCallback(action);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(state.confirmMessageResId)");
                    activity.showDialog(message, R.string.ok, 0, 0, callback);
                } else if (state instanceof BackupUiState.QuestionState) {
                    MainActivity activity = fragment.getMainActivity();
                    String message = fragment.getString(((BackupUiState.QuestionState) state).messageResId);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(state.messageResId)");
                    MainActivity callbackActivity = fragment.getMainActivity();
                    // No view model posts a question to this screen, so either answer only closes it.
                    callbackActivity.getClass();
                    activity.showDialog(message, R.string.yes, R.string.no, 0, null);
                }
                // Progress is shown only while loading; every other state hides it
                if (state instanceof BackupUiState.Progress) {
                    MainActivity activity = fragment.getMainActivity();
                    String message = fragment.getString(((BackupUiState.Progress) state).messageResId);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(state.messageResId)");
                    activity.showProgress(message);
                } else {
                    fragment.getMainActivity().hideProgress();
                }
                return;
            }
            case 1: {
                PurchasesActivity activity = (PurchasesActivity) payload;
                Boolean purchased = (Boolean) value;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A null value counts as not purchased, giving a green, enabled button; true gives
                // a grey, disabled one.
                boolean fallback = false;
                Drawable drawable;
                if (purchased == null ? false : purchased.booleanValue()) {
                    drawable = ContextCompat.getDrawable(activity, R.drawable.grey_button);
                } else {
                    drawable = ContextCompat.getDrawable(activity, R.drawable.green_button_with_corners);
                }
                boolean enabled = !(purchased != null ? purchased.booleanValue() : fallback);
                RelativeLayout button = activity.annualSubscriptionButton;
                // The button is a late-initialized property, so reading it before the activity
                // sets it throws.
                if (button == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("annualSubscriptionButton");
                    throw null;
                }
                activity.updateButtonState(button, drawable, enabled);
                // Link visibility is refreshed on every change, after the button is restyled.
                activity.updateSubscriptionLinkVisibility();
                return;
            }
            default: {
                SettingsFragment fragment = (SettingsFragment) payload;
                Boolean enabled = (Boolean) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null value fails this check with an exception and never reaches
                // onSettingChanged.
                Intrinsics.checkNotNullExpressionValue(enabled, "it");
                fragment.onSettingChanged(enabled);
                return;
            }
        }
    }
}
