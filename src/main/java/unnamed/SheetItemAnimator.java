/*
 * Default item animator with change animations turned off in its constructor; add, remove and move
 * animations stay as in the base class.
 */
package unnamed;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Rows of the sheets list move and fade as usual, but a row whose balance changed is redrawn in
 * place instead of cross-fading.
 */
public final class SheetItemAnimator extends DefaultItemAnimator {
    public SheetItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
