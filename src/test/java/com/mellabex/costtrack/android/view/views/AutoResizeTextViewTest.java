/*
 * Robolectric tests that build an AutoResizeTextView with text size 40, measure and lay it out at
 * an exact width and 200 pixels high, then check its maxTextSize field and its text. One test
 * compares a short amount in a wide view with a long amount in a narrow one. The other switches on
 * all caps after a first layout, then lays the view out again.
 */
package com.mellabex.costtrack.android.view.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The balance fields shrink a long amount to one line of the width they are laid out in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the view needs no app start
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text metrics
public class AutoResizeTextViewTest {

    /**
     * Measures with EXACTLY specs and then calls layout, so the view gets the given width before
     * any assertion reads it.
     */
    private AutoResizeTextView laidOut(String text, int width) {
        AutoResizeTextView view = new AutoResizeTextView(RuntimeEnvironment.getApplication());
        view.setTextSize(40f);
        view.setText(text);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, 200);
        return view;
    }

    @Test
    public void longAmountShrinksToTheWidthAndShortOneKeepsItsSize() {
        AutoResizeTextView wide = laidOut("12", 2000);
        assertEquals(40f, wide.maxTextSize, 0.001f);

        AutoResizeTextView narrow = laidOut("-1 234 567 890.12 EUR", 120);
        assertTrue("shrunk: " + narrow.maxTextSize, narrow.maxTextSize < 40f);
        // Copies the view's current text size into its paint so measureText uses the shrunk size;
        // the check allows 10% slack, so 120 pixels becomes at most 132.
        narrow.getPaint().setTextSize(narrow.getTextSize());
        assertTrue(narrow.getPaint().measureText(narrow.getText().toString()) <= 120 * 1.1f);
    }

    @Test
    public void allCapsFieldKeepsItsOwnTextWhenLaidOut() {
        AutoResizeTextView caps = laidOut("eur", 2000);
        caps.setLayoutParams(new ViewGroup.LayoutParams(2000, 200));
        caps.setAllCaps(true);
        caps.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        caps.layout(0, 0, 2000, 200);
        // All caps changes only how the text is shown, so getText still returns the lowercase
        // "eur" that was set.
        assertEquals("eur", caps.getText().toString());
    }
}
