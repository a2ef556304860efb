/*
 * Lazily resolves a database holder from Koin, exposes it and its ledger repository, and adds
 * helpers that show or hide a progress overlay in the hosting main activity. The holder is looked
 * up once, on the first read of either property, and then reused while the fragment lives. Each
 * activity call is wrapped in a try block, so a host that is not a MainActivity, or a missing
 * view, is ignored without error.
 */
package com.mellabex.costtrack.android.view.base

import android.content.ComponentCallbacks
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import com.mellabex.costtrack.android.view.main.MainActivity
import org.koin.android.ext.android.getKoin
import unnamed.LedgerRepository
import unnamed.RealmHolder
import com.mellabex.costtrack.android.R

open class FragmentDBBase : NavigationFragment() {

    /**
     * The lambda given to lazy, so the Koin lookup runs against this fragment's callbacks only
     * when it is first invoked.
     */
    private class DependencyProvider(private val callbacks: ComponentCallbacks) : () -> RealmHolder {
        override fun invoke(): RealmHolder =
                callbacks.getKoin().get<RealmHolder>(RealmHolder::class, null, null)
    }

    private val cachedViews = mutableMapOf<Int, View>()

    /**
     * repository and database both read this one lazy, so they always see the same holder
     * instance.
     */
    private val databaseLazy = lazy(DependencyProvider(this))

    override fun clearCaches() {
        cachedViews.clear()
    }

    val repository: LedgerRepository
        get() = databaseLazy.value.ledgerRepository

    val database: RealmHolder
        get() = databaseLazy.value

    fun notifyMainActivity() {
        try {
            (activity as MainActivity).hideProgress()
        } catch (e: Exception) {
        }
    }

    fun refreshMainActivity() {
        try {
            (activity as MainActivity).showProgress()
        } catch (e: Exception) {
        }
    }

    fun showProgress() {
        try {
            val activity = activity as MainActivity
            activity.findViewById<TextView>(R.id.progressReportText)!!.visibility = View.VISIBLE
            activity.findViewById<RelativeLayout>(R.id.progressRoot)!!.visibility = View.VISIBLE
            // Blocks touches on the whole window while the overlay is up; hideProgress clears this
            // same flag.
            activity.window.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Unlike showProgress, this leaves progressReportText's visibility as it is and only hides
     * progressRoot.
     */
    fun hideProgress() {
        try {
            val activity = activity as MainActivity
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            activity.findViewById<RelativeLayout>(R.id.progressRoot)!!.visibility = View.GONE
        } catch (e: Exception) {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCaches()
    }
}
