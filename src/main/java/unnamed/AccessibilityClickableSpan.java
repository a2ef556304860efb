/*
 * Clickable text span that, when clicked, runs the stored accessibility action on the provider's
 * info object.
 */
package unnamed;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilityClickableSpan extends ClickableSpan {
    public final int accessibilityId;
    public final NodeInfoWrapper provider;
    public final int actionId;

    public AccessibilityClickableSpan(int accessibilityId, NodeInfoWrapper provider, int actionId) {
        this.accessibilityId = accessibilityId;
        this.provider = provider;
        this.actionId = actionId;
    }

    @Override
    public void onClick(View widget) {
        Bundle arguments = new Bundle();
        // The span's own id goes into the arguments Bundle under this key; the clicked View is not
        // used.
        arguments.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.accessibilityId);
        this.provider.info.performAction(this.actionId, arguments);
    }
}
