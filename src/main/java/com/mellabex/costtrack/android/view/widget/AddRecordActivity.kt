/*
 * Reuses MainActivity as a compact screen for adding a record, with no drawer and with setup
 * locked. It starts the navigation graph in graph_content with the record type taken from the
 * launching intent. It also gives its main container a fixed height at the bottom of the screen.
 * The sync, subscription, cover and restriction hooks have empty bodies, and the progress hooks
 * only toggle progressRoot.
 */
package com.mellabex.costtrack.android.view.widget

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.RelativeLayout
import com.mellabex.costtrack.android.R
import com.mellabex.costtrack.android.view.main.MainActivity
import kotlinx.android.synthetic.main.activity_add_record_from_widget.*
import unnamed.DestinationChangedListener
import androidx.navigation.Navigation
import unnamed.FinishOnClickListener

@SuppressLint("Registered")
class AddRecordActivity : MainActivity() {
    val widgetMode = true
    var resumed = true

    override fun isSetupLocked(): Boolean = widgetMode

    override fun hasDrawer(): Boolean = false

    override fun getMainContentId(): Int = R.id.graph_content

    override fun getLayoutResId(): Int = R.layout.activity_add_record_from_widget

    override fun setupNavigation() {
        Navigation.findNavController(this, R.id.graph_content).run {
            // A missing extras bundle and a missing key both give -1 as argRecordType.
            setGraph(graph, Bundle().apply { putInt("argRecordType", intent?.extras?.getInt("KEY_RECORD_TYPE", -1) ?: -1) })
            addOnDestinationChangedListener(DestinationChangedListener(this@AddRecordActivity))
        }
    }

    override fun setCovered(covered: Boolean) {
    }

    override fun setRestricted(restricted: Boolean) {
    }

    override fun showSubscriptionReminder() {

    }

    override fun showProgress() {
        progressRoot.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progressRoot.visibility = View.GONE
    }

    override fun hideSyncProgress() {
    }

    override fun showSyncProgress(visible: Boolean) {
    }

    override fun onSaveComplete() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Container is 531dp high and pinned to the bottom of the screen
        val xDP = resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT * 531
        (mainContainer.layoutParams as RelativeLayout.LayoutParams).run {
            // Example: at 480 dpi the factor is 480 / 160 = 3, so the height is 1593 pixels.
            height = xDP.toInt()
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        }
        // Because the container is clickable, it consumes taps inside it, so only taps outside it
        // reach the listener on widgetRoot.
        mainContainer.isClickable = true
        widgetRoot.setOnClickListener(FinishOnClickListener(this))
    }

    companion object {
        const val defaultRecordType = 0
    }
}
