/*
 * Supplies the owner that the calculator's SheetState view model is scoped to: a navigation
 * back-stack entry chosen from the fragment's arguments.
 */
package com.mellabex.costtrack.android.view.recordadd.calc;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import com.mellabex.costtrack.android.R;

import org.koin.androidx.viewmodel.ViewModelOwner;
import unnamed.AndroidUtils;
import unnamed.CalcKeyboardFragmentArgs;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class NavControllerLookup extends Lambda implements Function0
{
    @Override
    public final Object invoke() {
        final Fragment fragment = this.host;
        NavController navController = AndroidUtils.getNavController(fragment);
        Bundle arguments = fragment.getArguments();
        int id;
        if (arguments != null) {
            arguments.setClassLoader(CalcKeyboardFragmentArgs.class.getClassLoader());
            // When arguments exist, the "id" entry is required and its absence throws. The graph
            // id below is used only when there are no arguments at all.
            if (arguments.containsKey("id")) {
                id = arguments.getInt("id");
            } else {
                throw new IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue");
            }
        } else {
            id = R.id.record_interaction_component_graph;
        }

        // getBackStackEntry fails if that destination is not on the back stack, so the lookup only
        // works while the graph is still open.
        return ViewModelOwner.Companion.fromAny(navController.getBackStackEntry(id));
    }

    public NavControllerLookup(final CalcKeyboardFragment fragment) {
        super(0);
        this.host = fragment;
    }

    public final CalcKeyboardFragment host;
}
