/*
 * Shows the installed package's version inside the about_version string and makes the screen's own
 * toolbar the action bar.
 */
package com.mellabex.costtrack.android.view.settings.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.mellabex.costtrack.android.R
import com.mellabex.costtrack.android.view.base.NavigationFragment

/** The app's name and the version of the installed package. */
class AboutFragment : NavigationFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_about, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivity.setSupportActionBar(view.findViewById<Toolbar>(R.id.toolbar))
        val context = requireContext()
        // Looks up the app's own package with no extra flags; versionName is the version string
        // the manifest declares.
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        view.findViewById<TextView>(R.id.aboutVersion)!!.text = getString(R.string.about_version, version)
    }
}
