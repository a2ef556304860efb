/*
 * Wraps the View and dialog calls that tests use to imitate a user. Each helper first passes its
 * target through shown(), which fails the test with a JUnit assertion when the view is null or not
 * shown, and only then acts. Most helpers return the boolean of the underlying perform or dispatch
 * call, so a test can assert that something handled it. find() is the shared depth-first search:
 * tapMenu uses it through toolbarWith, and tests can call it with their own predicates.
 */
package com.mellabex.costtrack.android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;

import java.util.function.Predicate;

/**
 * What a user does to a view, for the tests: each checks first that the view is shown (it and
 * every parent visible, in a window), since a user can touch only what they see, while
 * performClick() runs the listener of a hidden view too.
 */
public final class Taps {
    private Taps() {
    }

    /**
     * Returns its argument so the check chains straight into the action, as in
     * shown(view).performClick(). isShown() is true only when the view is attached to a window and
     * it and every ancestor are VISIBLE.
     */
    public static <V extends View> V shown(V view) {
        assertNotNull("no such view", view);
        assertTrue(view + " is not shown", view.isShown());
        return view;
    }

    public static boolean tap(View view) {
        // Returns what performClick returns: true when an OnClickListener was set and called.
        return shown(view).performClick();
    }

    public static boolean longTap(View view) {
        return shown(view).performLongClick();
    }

    /**
     * setText delivers the whole text as one change to the field's TextWatchers, not key by key.
     */
    public static void type(TextView field, CharSequence text) {
        shown(field).setText(text);
    }

    public static void search(SearchView field, CharSequence text) {
        // Passing false leaves the query unsubmitted, so only the query-text-changed listener sees
        // it, not the submit callback.
        shown(field).setQuery(text, false);
    }

    // a row of a list or a choice of a spinner, by its position
    public static boolean tapItem(AdapterView<?> list, int position) {
        // An AdapterView has child views only for rows on screen, indexed from the first visible
        // position. For example, with rows 5 to 12 shown, position 7 is child 2. A position that
        // is off screen gives a null row here. Only the list itself goes through the shown check.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        return shown(list).performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    public static void choose(AdapterView<?> spinner, int position) {
        // The spinner is checked as shown, and the choice is made through setSelection; no
        // drop-down is opened.
        shown(spinner).setSelection(position);
    }

    // a finger's press, move or lift (a drag is a row of these)
    public static boolean touch(View view, MotionEvent event) {
        // Returns whether some view on the dispatch path consumed the event. The caller builds
        // each event and owns it.
        return shown(view).dispatchTouchEvent(event);
    }

    public static void date(DatePickerDialog dialog, int year, int month, int day) {
        // month is zero based, as DatePicker's is: 0 is January. Only the picker is set; no dialog
        // button is pressed.
        shown(dialog.getDatePicker()).updateDate(year, month, day);
    }

    // the dialog holds its picker out of reach: its window must be shown
    public static void time(TimePickerDialog dialog, int hour, int minute) {
        shown(dialog.getWindow().getDecorView());
        // hour is in 24-hour form, 0 to 23, as updateTime takes it.
        dialog.updateTime(hour, minute);
    }

    public static void tapTab(TabLayout.Tab tab) {
        // A tab's view is its TabView, so the tap goes through the same shown check and selects
        // the tab through the view's click handling.
        tap(tab.view);
    }

    // a toolbar item: a shown toolbar of the window must hold it, visible
    public static boolean tapMenu(Activity activity, int itemId) {
        // The search starts at the decor view, so any toolbar in the window counts, whether the
        // activity's own or one inside a fragment.
        Toolbar toolbar = toolbarWith(activity.getWindow().getDecorView(), itemId);
        assertNotNull("no shown toolbar holds item " + activity.getResources().getResourceEntryName(itemId), toolbar);
        // Flags 0 means no extra flags. The return value tells whether the item's action was
        // handled.
        return toolbar.getMenu().performIdentifierAction(itemId, 0);
    }

    private static Toolbar toolbarWith(View view, int itemId) {
        return (Toolbar) find(view, candidate -> {
            // A toolbar that is not shown does not match, and the search goes on into its
            // children. findItem also looks in submenus.
            MenuItem item = candidate instanceof Toolbar && candidate.isShown() ? ((Toolbar) candidate).getMenu().findItem(itemId) : null;
            return item != null && item.isVisible();
        });
    }

    /** The first view of the tree, depth first from view itself, that matches. */
    public static View find(View view, Predicate<View> match) {
        // The view is tested before its children, so a matching parent is returned ahead of any
        // match below it. Null means nothing in the tree matched.
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
