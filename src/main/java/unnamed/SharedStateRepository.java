/*
 * formatWithIcons loads the text, walks the icon array in order and puts the drawable at index n-1
 * in place of placeholder {n}. replaceWithIcon sets one ImageSpan over the placeholder's
 * characters.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import kotlin.jvm.internal.Intrinsics;

/**
 * Texts with small pictures in them, for the empty sheets and records lists: each placeholder {1}, {2}
 * ... of a string resource is shown as the drawable at the same place of an array resource.
 */
public final class SharedStateRepository {
    public final Context context;

    public SharedStateRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final SpannableString formatWithIcons(int textRes, int iconsRes) {
        SpannableString text = new SpannableString(context.getString(textRes));
        TypedArray icons = context.getResources().obtainTypedArray(iconsRes);
        for (int index = 0; index < icons.length(); index++) {
            // Index 0 fills {1}, index 1 fills {2}, and so on.
            replaceWithIcon(text, "{" + (index + 1) + "}", icons.getResourceId(index, 0), context);
        }
        // The TypedArray is recycled once the loop is done, as its API requires.
        icons.recycle();
        return text;
    }

    /**
     * Shows the first occurrence of the placeholder as the drawable; a text without it is left as is.
     */
    public static void replaceWithIcon(SpannableString text, String placeholder, int drawableRes, Context context) {
        int start = text.toString().indexOf(placeholder);
        if (start >= 0) {
            // The span covers the placeholder's characters so they are drawn as the picture;
            // EXCLUSIVE_EXCLUSIVE keeps text added at its edges out of the span.
            text.setSpan(new ImageSpan(context, drawableRes), start, start + placeholder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
