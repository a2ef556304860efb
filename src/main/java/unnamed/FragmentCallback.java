/*
 * Routes a LiveData emission to one of several screens, picked by kind: kind 0 launches the
 * emitted Intent from the backup list fragment, and kind 2 closes the purchase hint activity once
 * the emitted value is true. target is cast to the screen type that kind names, so kind and target
 * have to be paired when the observer is built.
 */
package unnamed;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.mellabex.costtrack.android.view.backup.list.BackupListFragment;
import com.mellabex.costtrack.android.view.purchases.PurchasesHintActivity;

/**
 * One observer type for several screens; kind picks how target and value are cast. Kind 0: Google
 * asks the user of the Drive backup list to grant access, answered under request code 201.
 */
public final class FragmentCallback implements Observer<Object> {
    public final Object target;
    public final int kind;

    public FragmentCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        // Any other kind matches no case, and the emission is dropped.
        switch (this.kind) {
            case 0:
                ((BackupListFragment) this.target).startActivityForResult((Intent) value, 201);
                break;
            case 2:
                // the purchase hint page closes once the full version or a subscription is owned
                if (Boolean.TRUE.equals(value)) {
                    ((PurchasesHintActivity) this.target).finish();
                }
                break;
        }
    }
}
