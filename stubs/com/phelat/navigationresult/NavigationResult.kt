@file:JvmName("NavigationResult")

package com.phelat.navigationresult

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

// Stand-in for phelat navigation-result's navigateUpWithResult (com.phelat:navigationresult), which
// no registry serves.

/** Leaves [result] under [requestCode] for the fragment shown after going up, then goes up. */
fun Fragment.navigateUpWithResult(requestCode: Int, result: Bundle) {
    val activity = requireActivity() as? FragmentResultActivity
        ?: throw IllegalStateException("The activity must extend FragmentResultActivity")
    activity.putResult(requestCode, result)
    NavHostFragment.findNavController(this).navigateUp()
}
