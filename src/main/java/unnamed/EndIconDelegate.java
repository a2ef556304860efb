/*
 * Base for end icon behaviours of a TextInputLayout: the constructor caches the layout, its
 * Context and its end icon view for subclasses, which implement setUp; isValidEndIconMode accepts
 * every mode unless overridden.
 */
package unnamed;

import android.content.Context;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

public abstract class EndIconDelegate {
    public final CheckableImageButton endIconView;
    public final Context context;
    public final TextInputLayout textInputLayout;

    public abstract void setUp();

    public boolean isValidEndIconMode(int endIconMode) {
        return true;
    }

    public EndIconDelegate(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
        context = textInputLayout.getContext();
        endIconView = textInputLayout.getEndIconView();
    }
}
