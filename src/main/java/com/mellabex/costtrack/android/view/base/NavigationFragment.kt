/*
 * Base fragment for navigation-graph screens. During onCreate it turns on the options menu and
 * makes the status bar transparent, with icon colour chosen by the dark-theme setting. In
 * onCreateOptionsMenu it shows the icon from getNavigationIcon as the up arrow, or hides the arrow
 * when that is null. In onViewCreated it installs an insets listener. Each lifecycle callback logs
 * its name with the subclass name. Subclasses also get a cached MainActivity, a LiveData observe
 * shortcut, navigateUp and setupSearchView, which hides the up arrow while a search field is
 * expanded.
 */
package com.mellabex.costtrack.android.view.base

import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.SearchView
import androidx.annotation.DrawableRes
import com.mellabex.costtrack.android.R
import com.mellabex.costtrack.android.view.main.MainActivity
import com.phelat.navigationresult.BundleFragment
import org.koin.android.ext.android.getKoin
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import unnamed.InsetsListener
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import unnamed.SettingsPrefs
import androidx.navigation.fragment.findNavController

open class NavigationFragment : BundleFragment() {

    private val cache = mutableMapOf<Int, View>()

    open fun clearCaches() {
        cache.clear()
    }

    /**
     * Subclasses override this to return another drawable, or null to hide the up arrow in
     * onCreateOptionsMenu.
     */
    @DrawableRes
    open fun getNavigationIcon(): Int? = R.drawable.ic_arrow_back_black_24dp

    /**
     * Cast on first read and then cached; reading it before attach, or from a host that is not a
     * MainActivity, throws.
     */
    private val mainActivityLazy = lazy { activity as MainActivity }

    val mainActivity: MainActivity
        get() = mainActivityLazy.value

    /**
     * Binds to viewLifecycleOwner, so observers stop after onDestroyView; this must only be called
     * while the fragment has a view.
     */
    fun <V> MutableLiveData<V>.observe(observer: (V) -> Unit) {
        observe(viewLifecycleOwner, Observer { observer(it) })
    }

    fun navigateUp(): Boolean {
        return findNavController().navigateUp()
    }

    fun logLifecycle(message: String) {
        val logTag = "COST_TRACK_LIFECYCLE"
        val fullMessage = "${this::class.java.simpleName}: $message"
        Log.v(logTag, fullMessage)
    }

    /**
     * Expand and collapse mirror each other. Expanding opens the field and hides the up arrow.
     * Collapsing restores the arrow, iconifies the field and drops focus. Returning true lets the
     * action go ahead.
     */
    class SearchExpandListener(private val view: SearchView,
                               private val fragment: NavigationFragment) : MenuItem.OnActionExpandListener {
        override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
            view.setIconifiedByDefault(false)
            view.isIconified = true
            fragment.mainActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            view.clearFocus()
            return true
        }

        override fun onMenuItemActionExpand(item: MenuItem): Boolean {
            view.setIconifiedByDefault(true)
            view.isIconified = false
            fragment.mainActivity.supportActionBar?.setDisplayHomeAsUpEnabled(false)

            return true
        }
    }

    fun setupSearchView(item: MenuItem, queryHint: String, onQueryTextListener: SearchView.OnQueryTextListener) {
        val view = item.actionView as SearchView
        item.setOnActionExpandListener(SearchExpandListener(view, this))

        // Closing the field collapses the menu item so SearchExpandListener restores the up arrow;
        // returning false keeps the default close handling.
        view.setOnCloseListener {
            item.collapseActionView()
            false
        }

        SpannableString(queryHint).apply {
            val color = ContextCompat.getColor(requireContext(), R.color.textColorGrey)
            val spanColor = ForegroundColorSpan(color)
            setSpan(spanColor, 0, queryHint.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Night mode is taken from the uiMode bits of the current configuration, not from the
        // settings preference that setupSystemUi reads.
        val isDark = requireContext().resources
                ?.configuration
                ?.uiMode
                ?.and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

        if (isDark) {
            view.background = ContextCompat.getDrawable(requireContext(), R.color.cellBorderColor)
        }

        // The field starts expanded but unfocused, so the keyboard does not open until the user
        // taps it.
        view.setIconifiedByDefault(false)
        view.isIconified = false
        view.queryHint = queryHint
        view.clearFocus()
        view.setOnQueryTextListener(onQueryTextListener)
        view.inputType = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
    }

    // Lays content out under a transparent status bar with icons matching the theme
    private fun setupSystemUi() {
        val sdkVersion = android.os.Build.VERSION.SDK_INT

        // Below API 23 no extra flags are set, because the light status bar flag only exists from
        // M onward.
        val systemUiFlags = if (sdkVersion < Build.VERSION_CODES.M) {
            0
        } else {
            val isDarkTheme = getKoin()
                    .get<SettingsPrefs>(SettingsPrefs::class, null, null)
                    .darkThemeEnabled
            if (isDarkTheme)
                // Dark theme keeps the decor view's current flags but clears the light-status-bar
                // bit, so the icons are light. Light theme sets only that bit and drops the other
                // existing flags.
                requireActivity().window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            else View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        val window = requireActivity().window
        // Translucent status has to be cleared and bar backgrounds drawn, or statusBarColor below
        // has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Layout fullscreen lets content draw under the now transparent status bar.
        window.decorView.systemUiVisibility = systemUiFlags or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        logLifecycle("onActivityCreated")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Opts the fragment into onCreateOptionsMenu, which sets the up arrow.
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
        logLifecycle("onCreate")
        setupSystemUi()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // With an icon, the up arrow is shown with that drawable. With null, the elvis branch
        // hides the arrow. When there is no action bar, both branches do nothing.
        getNavigationIcon()?.let { iconId ->
            mainActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            mainActivity.supportActionBar?.setHomeAsUpIndicator(iconId)
        } ?: mainActivity.supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        logLifecycle("onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logLifecycle("onDestroyView")
        clearCaches()
    }

    override fun onPause() {
        super.onPause()
        logLifecycle("onPause")
    }

    override fun onResume() {
        super.onResume()
        logLifecycle("onResume")
    }

    override fun onStart() {
        super.onStart()
        logLifecycle("onStart")
    }

    override fun onStop() {
        super.onStop()
        logLifecycle("onStop")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logLifecycle("onViewCreated")

        // Installed on every fragment view, because setupSystemUi lets content extend under the
        // status bar.
        ViewCompat.setOnApplyWindowInsetsListener(view, InsetsListener())
    }

    companion object {
        const val NO_VALUE = 0
    }
}
