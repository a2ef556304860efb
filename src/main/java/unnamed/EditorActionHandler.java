/*
 * Editor action listener that submits the owning password recovery fragment when the keyboard's
 * done action fires and ignores every other action.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.mellabex.costtrack.android.view.password.PasswordRecoveryEmailFragment;

public final class EditorActionHandler implements TextView.OnEditorActionListener {

    public final PasswordRecoveryEmailFragment fragment;

    public EditorActionHandler(PasswordRecoveryEmailFragment owner) {
        fragment = owner;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // 6 is EditorInfo.IME_ACTION_DONE
        if (actionId == 6) {
            this.fragment.submit();
        }
        // Returns false even after submitting, so the event stays unconsumed and the text view's
        // default action handling still runs.
        return false;
    }
}
