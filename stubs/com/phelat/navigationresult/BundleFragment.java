package com.phelat.navigationresult;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

/**
 * Stand-in for phelat navigation-result's BundleFragment (com.phelat:navigationresult), which no
 * registry serves. A fragment that opens another screen under a request code gets that screen's
 * navigateUpWithResult bundle in onFragmentResult when it is shown again.
 */
public class BundleFragment extends Fragment {
    /** Key of the request code in the arguments of the screen opened. */
    private static final String REQUEST_CODE_KEY = "fragment:requestCode";

    /** The request code of the screen this fragment opened last, -1 for none. */
    public int requestCode = -1;

    public void navigate(NavDirections directions, int requestCode) {
        Bundle arguments = directions.getArguments();
        arguments.putInt(REQUEST_CODE_KEY, requestCode);
        this.requestCode = requestCode;
        NavHostFragment.findNavController(this).navigate(directions.getActionId(), arguments);
    }

    /** Receives the result left under requestCode by the screen that went up to this one. */
    public void onFragmentResult(int requestCode, Bundle result) {
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        if (activity instanceof FragmentResultActivity) {
            ((FragmentResultActivity) activity).deliverResults(this);
        }
    }
}
