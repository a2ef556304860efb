/*
 * Shows the Dropbox sync settings: the linked account's name and email, the chosen folder, and an
 * auto-sync switch, with entries for picking a folder, logging out and starting a sync.
 * onViewCreated binds the views and a back handler, and onActivityCreated then fills in the
 * account details. With a network it looks up the live account; without one it shows the values
 * saved in SettingsPrefs. A dialog naming the folder appears when the navigation argument asks for
 * it, or when the folder changed after the folder row was tapped. lastFolder and folderChanged
 * carry that state across the trip to the picker.
 */
package com.mellabex.costtrack.android.view.sync

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.mellabex.costtrack.android.R
import com.mellabex.costtrack.android.view.base.FragmentDBBase
import com.mellabex.costtrack.android.view.main.MainActivity
import unnamed.AutoSyncListener
import unnamed.DialogClickListener
import unnamed.DropboxCloudManager
import unnamed.SettingsPrefs
import unnamed.SyncDeleteClickListener
import unnamed.SyncFragmentArgs
import androidx.appcompat.view.ContextThemeWrapper

/**
 * Acts as the one click listener for the folder row, log-out text and sync title, which onClick
 * tells apart by view id.
 */
class SyncFragment : FragmentDBBase(), View.OnClickListener {

    private lateinit var folderRoot: RelativeLayout
    private lateinit var folderValue: TextView
    private lateinit var loginName: TextView
    private lateinit var loginEmail: TextView
    private lateinit var logoutText: TextView
    private lateinit var syncTitle: TextView
    lateinit var syncRoot: RelativeLayout
    private lateinit var autoSync: Switch
    lateinit var sharedPrefHelper: SettingsPrefs
    /**
     * Set from the showMessage navigation argument in onCreate; when true, the next
     * onActivityCreated shows the folder dialog once and then clears it.
     */
    private var isFirstCall: Boolean = false
    /**
     * Folder text captured when the folder row is tapped, later compared with the stored folder.
     */
    private var lastFolder: String = ""
    private var folderChanged: Boolean = false
    /**
     * Navigation arguments, read in onCreate for showMessage.
     */
    private val viewModel by navArgs<SyncFragmentArgs>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        sharedPrefHelper = SettingsPrefs(context!!)
        // A null activeNetworkInfo counts as offline, so the else branch shows the cached values.
        val activeNetwork = (context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        if (activeNetwork != null && activeNetwork.isConnected) {
            // Runs on the main dispatcher, so the text view writes below happen on the UI thread.
            GlobalScope.launch(Dispatchers.Main) {
                try {
                    val dropboxHelper = DropboxCloudManager(sharedPrefHelper.dropboxCredentials, sharedPrefHelper.dropboxFolder)
                    val account = dropboxHelper.getAccount()
                    // A null account leaves the screen unchanged; otherwise the name and email are
                    // shown and also cached for the offline branch.
                    if (account != null) {
                        loginName.text = account.name.displayName
                        loginEmail.text = account.email
                        sharedPrefHelper.dropboxName = account.name.displayName
                        sharedPrefHelper.dropboxEmail = account.email
                        folderValue.text = sharedPrefHelper.dropboxFolder
                    }
                } catch (e: Exception) {
                    // The account lookup failed; the shown details stay as they are
                }
            }

        } else {
            loginName.text = sharedPrefHelper.dropboxName
            loginEmail.text = sharedPrefHelper.dropboxEmail
            folderValue.text = sharedPrefHelper.dropboxFolder
        }

        // The switch is set before the listener is attached, so this initial value is not passed
        // to AutoSyncListener.
        autoSync.isChecked = sharedPrefHelper.isAutoSyncEnabled
        autoSync.setOnCheckedChangeListener(AutoSyncListener(this))

        // Example: the row is tapped while "/A" is shown and the picker stores "/B"; folderChanged
        // is true and "/A" differs from "/B", so the dialog shows. If "/A" is picked again,
        // nothing shows. Both flags are reset afterwards, so the dialog appears only once.
        if ((isFirstCall) || (folderChanged && (lastFolder != sharedPrefHelper.dropboxFolder))) {
            val folderName = sharedPrefHelper.dropboxFolder
            // The string resource takes the folder name as its format argument.
            val message = String.format(getString(R.string.dropbox_account_added), folderName)
            val builder = AlertDialog.Builder(ContextThemeWrapper(requireContext(), R.style.DayNightDialog))
            if (Build.VERSION.SDK_INT >= 24) {
                builder.setIcon(R.mipmap.ic_launcher)
            }
            builder.setTitle(R.string.dropbox_sync)
            builder.setMessage(message)
            // The dialog can only be closed with its positive button.
            builder.setCancelable(false)
            builder.setPositiveButton(R.string.ok, DialogClickListener(1))
            builder.show()
            isFirstCall = false
            folderChanged = false

        }


    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onActivityCreated, so the flag is ready for the dialog check there.
        isFirstCall = viewModel.showMessage
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_sync, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These lateinit fields must be bound here, because onActivityCreated runs afterwards and
        // writes to them.
        folderRoot = view.findViewById<RelativeLayout>(R.id.folder_root)!!
        folderRoot.setOnClickListener(this)
        folderValue = view.findViewById<TextView>(R.id.folder_value)!!
        loginName = view.findViewById<TextView>(R.id.login_name)!!
        loginEmail = view.findViewById<TextView>(R.id.email)!!
        logoutText = view.findViewById<TextView>(R.id.log_out)!!
        logoutText.setOnClickListener(this)
        syncTitle = view.findViewById<TextView>(R.id.sync)!!
        syncTitle.setOnClickListener(this)
        syncRoot = view.findViewById<RelativeLayout>(R.id.sync_root)!!
        autoSync = view.findViewById<Switch>(R.id.switchAutoSync)!!
        (mainActivity).setSupportActionBar(view.findViewById<Toolbar>(R.id.toolbar))
        // Tied to viewLifecycleOwner, so the callback goes away with the view. While the sync
        // service runs, back presses are consumed and ignored; otherwise the switch state is saved
        // before navigating up.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!(activity as MainActivity).isSyncServiceRunning()) {
                    sharedPrefHelper.isAutoSyncEnabled = autoSync.isChecked
                    navigateUp()
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the views held in savedViews once the view is destroyed.
        clearCaches()
    }

    override fun onClick(v: View) {
        when (v.id) {
            logoutText.id -> {
                val builder = AlertDialog.Builder(ContextThemeWrapper(requireContext(), R.style.DayNightDialog))
                builder.setIcon(R.mipmap.ic_launcher)
                builder.setTitle(R.string.dropbox_sync)
                builder.setMessage(R.string.dropbox_logout_confirm)
                builder.setCancelable(true)
                builder.setPositiveButton(R.string.yes, SyncDeleteClickListener(this))
                builder.setNegativeButton(R.string.cancel, DialogClickListener(1))
                builder.show()
            }
            folderRoot.id -> {
                // Records the shown folder and marks a pending change, so onActivityCreated can
                // compare it with the stored folder when this screen returns.
                lastFolder = folderValue.text.toString()
                folderChanged = true
                val args = Bundle()
                args.putBoolean("isFirstCall", false)
                // The fresh bundle has no such key, so getInt returns the default and requestCode
                // becomes -1.
                requestCode = args.getInt("fragment:requestCode", -1)
                findNavController().navigate(R.id.selectSyncFolderAction, args, null)
            }
            syncTitle.id -> {
                // Starting the sync is handed to the main activity.
                mainActivity.checkNetworkAndSync()
            }
        }

    }

    /**
     * After log-out the account is gone, so the screen closes and settings show sync as off.
     */
    fun updateState() {
        navigateUp()
    }

    override fun clearCaches() {
        // The only place in this class that touches savedViews.
        savedViews.clear()
    }

    private val savedViews = mutableMapOf<Int, View>()


}
