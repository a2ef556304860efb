/*
 * Holds static helpers that data classes' equals, hashCode and toString build on, and is also an
 * insets listener that sets a view's padding to the four system window insets.
 */
package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Pieces of generated equals/hashCode/toString code, and the insets listener of the import screen.
 */
public final class HashUtil implements OnApplyWindowInsetsListener {

    /**
     * One step of a data class hash: the running hash plus the field's hash, times the multiplier.
     */
    public static int combine(String value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }

    /** The last field of a data class's toString and its closing bracket. */
    public static String appendAndClose(StringBuilder builder, boolean value, char closing) {
        // A boolean appends as "true" or "false", so false with ')' turns "Row(a=1, b=" into
        // "Row(a=1, b=false)".
        builder.append(value);
        builder.append(closing);
        return builder.toString();
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /**
     * Pads the view by the system bars so its content stays clear of them.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // On every dispatch the insets replace the view's earlier padding rather than adding to
        // it.
        view.setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        return insets;
    }
}
