package com.phelat.navigationresult;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for phelat navigation-result's FragmentResultActivity (com.phelat:navigationresult),
 * which no registry serves. It holds the results that navigateUpWithResult leaves until the
 * fragment shown after going up takes them.
 */
public abstract class FragmentResultActivity extends AppCompatActivity {
    /** Results by request code, not delivered yet. */
    private final SparseArray<Bundle> pendingResults = new SparseArray<>();

    /** The id of the view that holds the activity's navigation host. */
    public abstract int getMainContentId();

    void putResult(int requestCode, Bundle result) {
        pendingResults.put(requestCode, result);
    }

    /** Hands every pending result to the fragment, each once. */
    void deliverResults(BundleFragment fragment) {
        // a result the fragment leaves while it handles these (going up in turn) waits for the next screen
        SparseArray<Bundle> results = pendingResults.clone();
        pendingResults.clear();
        for (int i = 0; i < results.size(); i++) {
            fragment.onFragmentResult(results.keyAt(i), results.valueAt(i));
        }
    }
}
