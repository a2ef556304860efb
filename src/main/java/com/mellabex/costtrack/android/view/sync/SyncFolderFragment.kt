/*
 * Lets the user pick, or create, a Dropbox folder to sync with, and hands the choice back to the
 * previous screen. Once the views are bound, onActivityCreated checks the network and starts a
 * root loader coroutine. listFoldersByDepth and showFolders merge each listing into foldersSelect
 * in default mode or into subFolders in create mode, and the adapter redraws from that list.
 * Tapping a row in default mode stores the folder in SettingsPrefs and navigates up with a result;
 * in create mode it asks for confirmation first. Back press leaves create mode before navigating,
 * and onDestroyView cancels both coroutines.
 */
package com.mellabex.costtrack.android.view.sync

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mellabex.costtrack.android.R
import com.mellabex.costtrack.android.view.base.FragmentDBBase
import com.mellabex.costtrack.android.view.main.MainActivity
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.ConnectionErrorListener
import unnamed.CreateFolderListener
import unnamed.CreateModeLoader
import unnamed.DismissDialogListener
import unnamed.DropboxCloudManager
import unnamed.FolderListAdapter
import unnamed.RootLoader
import unnamed.SettingsPrefs
import unnamed.SheetEntity
import unnamed.SyncFolderFragmentArgs
import androidx.appcompat.view.ContextThemeWrapper
import com.phelat.navigationresult.navigateUpWithResult

class SyncFolderFragment : FragmentDBBase(), View.OnClickListener {
    companion object {
        private const val MODE_DEFAULT = 0
        private const val MODE_CREATE_FOLDER = 1

        /**
         * Static so that objects holding only a fragment reference can report a failed connection;
         * it notifies MainActivity and shows the same alert onActivityCreated uses when offline.
         */
        fun showConnectionError(fragment: SyncFolderFragment) {
            fragment.notifyMainActivity()
            (fragment.activity as MainActivity).showAlert(fragment.getString(R.string.dropbox_sync),
                fragment.getString(R.string.connection_error_msg), null)
        }
    }

    private val navArgs by navArgs<SyncFolderFragmentArgs>()

    /**
     * Taken from the navigation arguments and echoed back in the result bundle built by
     * selectFolder.
     */
    private var firstCall = true

    /**
     * Decides which list row clicks index into, which list showFolders fills and how the adapter
     * renders rows.
     */
    private var mode = MODE_DEFAULT

    lateinit var folderList: RecyclerView
    lateinit var helpTitle: TextView
    lateinit var createRoot: LinearLayout

    private lateinit var sharedPrefHelper: SettingsPrefs
    lateinit var cloudManager: DropboxCloudManager
    private lateinit var adapter: FolderListAdapter

    /**
     * foldersSelect holds the folders offered for selection, while subFolders holds the
     * create-mode tree, so leaving create mode can redisplay foldersSelect untouched.
     */
    private val foldersSelect = ArrayList<SheetEntity>()
    private val subFolders = ArrayList<SheetEntity>()

    private var rootLoaderJob: Job? = null
    private var createModeJob: Job? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_sync_folder, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        firstCall = navArgs.isFirstCall
    }

    /**
     * Runs after onViewCreated, so the lateinit views are already bound here. The adapter starts
     * in default mode, and with nothing loaded yet the create-root row is shown.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        adapter = FolderListAdapter(this, foldersSelect, mode)
        if (foldersSelect.isEmpty()) {
            createRoot.visibility = View.VISIBLE
        } else {
            createRoot.visibility = View.GONE
        }

        folderList.layoutManager = LinearLayoutManager(activity)
        folderList.adapter = adapter

        sharedPrefHelper = SettingsPrefs(requireContext())
        val credentials = sharedPrefHelper.dropboxCredentials
        cloudManager = DropboxCloudManager(credentials, "")
        val cm = requireContext().applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        // When offline the alert is shown and no loader starts, so the list stays empty and only
        // the create-root row remains.
        if (null == activeNetwork || !activeNetwork.isConnected) {
            (activity as MainActivity).showAlert(getString(R.string.dropbox_sync), getString(R.string.connection_error_msg), null)
            notifyMainActivity()
        } else {
            // The loader runs on the main dispatcher because it updates views. It is cancelled
            // when the fragment's view is destroyed, as the create-mode walk is.
            rootLoaderJob = GlobalScope.launch(Dispatchers.Main, CoroutineStart.DEFAULT, RootLoader(this@SyncFolderFragment))
        }
    }

    override fun onDestroyView() {
        rootLoaderJob?.cancel()
        rootLoaderJob = null
        createModeJob?.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        folderList = view.findViewById<RecyclerView>(R.id.folders)!!
        helpTitle = view.findViewById<TextView>(R.id.help_title)!!
        createRoot = view.findViewById<LinearLayout>(R.id.create_empty_root)!!
        createRoot.setOnClickListener(this)
        mainActivity.setSupportActionBar(view.findViewById<Toolbar>(R.id.toolbar))

        // Registered against the view lifecycle, so the callback is removed together with the
        // view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (mode == MODE_DEFAULT)
                    navigateUp()
                else {
                    createModeJob?.cancel()
                    mode = MODE_DEFAULT
                    adapter.viewMode = mode
                    adapter.notifyDataSetChanged()
                    val data = foldersSelect
                    if (data.isEmpty()) {
                        createRoot.visibility = View.VISIBLE
                    } else {
                        createRoot.visibility = View.GONE
                    }
                    adapter.updateItems(data)
                }
            }
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.itemRoot -> {
                // The tag is read as the row's index into the list of the current mode; the size
                // checks below ignore an index past the end.
                val position = v.tag as Int
                when (mode) {
                    MODE_DEFAULT -> {
                        if (foldersSelect.size > position) {
                            selectFolder(foldersSelect[position].path)
                        }
                    }
                    MODE_CREATE_FOLDER -> {
                        if (subFolders.size > position) {
                            // The root entry has an empty path, so it becomes depth "/" and is
                            // shown as "Dropbox"; any other entry, e.g. path "/Work", keeps its
                            // own path and name.
                            val depth = if (subFolders[position].path == "") "/" else subFolders[position].path

                            val folderName = if (subFolders[position].path == "") {
                                "Dropbox"
                            } else {
                                subFolders[position].name
                            }
                            val message = getString(R.string.create_folder_format, folderName)
                            val contextThemeWrapper = ContextThemeWrapper(requireContext(), R.style.DayNightDialog)
                            val dialogBuilder = AlertDialog.Builder(contextThemeWrapper)
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                dialogBuilder.setIcon(R.mipmap.ic_launcher)
                            }
                            dialogBuilder.setTitle(R.string.dropbox_sync)
                            dialogBuilder.setMessage(message)
                            dialogBuilder.setCancelable(true)
                            // Creation itself happens in the listener, which receives this
                            // fragment and the chosen depth.
                            dialogBuilder.setPositiveButton(R.string.yes, CreateFolderListener(this, depth))
                            dialogBuilder.setNegativeButton(R.string.cancel, DismissDialogListener())
                            dialogBuilder.show()
                        }
                    }
                }
            }
            // Either the create_root id or the actual id of createRoot starts create mode.
            R.id.create_root, createRoot.id -> {
                enterCreateMode()
            }
        }
    }

    /**
     * Saves the chosen path, enables sync and returns to the previous destination with result code
     * 109 and the isFirstCall flag. Choosing the folder already stored keeps its last sync date.
     * Any exception is logged and navigation is skipped, which leaves this screen open.
     */
    fun selectFolder(depth: String) {
        try {
            if (sharedPrefHelper.dropboxFolder != depth) {
                sharedPrefHelper.dropboxFolder = depth
                // A different folder invalidates the previously stored sync time
                sharedPrefHelper.lastSyncDate = -1L
            }
            sharedPrefHelper.isSyncEnabled = true
            val bundle = Bundle()
            bundle.putBoolean("isFirstCall", firstCall)
            navigateUpWithResult(109, bundle)
        } catch (e: Exception) {
            Log.e(javaClass.simpleName, e.message ?: "")
        }
    }

    /**
     * Switches to create mode. subFolders is emptied so that a repeated entry starts from nothing,
     * the help text changes and the create-root row hides. CreateModeLoader then runs on the main
     * dispatcher and is kept in createModeJob so that back press or onDestroyView can cancel it.
     */
    fun enterCreateMode() {
        refreshMainActivity()
        mode = MODE_CREATE_FOLDER
        adapter.viewMode = mode
        adapter.notifyDataSetChanged()
        val data = subFolders
        if (data.isNotEmpty())
            data.clear()
        adapter.updateItems(data)
        helpTitle.text = getString(R.string.create_folder_help)
        createRoot.visibility = View.GONE
        createModeJob = GlobalScope.launch(Dispatchers.Main, CoroutineStart.DEFAULT, CreateModeLoader(this))
    }

    /**
     * Lists the folders under depth, shows them, then recurses depth-first into each one while
     * level is below 2. Started at level 0 on a path, this lists three levels of folders below it,
     * and recursion stops after the calls at level 2. Each call suspends on
     * cloudManager.listFolders, so the tree fills in gradually.
     */
    suspend fun listFoldersByDepth(depth: String, level: Int) {
        val list = cloudManager.listFolders(depth, level, false)
        showFolders(depth, list)
        // Only descend into the first levels of the folder tree
        if (list.isNotEmpty() && level < 2) {
            for (sheet in list) {
                listFoldersByDepth(sheet.path, level + 1)
            }
        }
    }

    fun showFolders(parent: String, list: List<SheetEntity>) {
        // An empty listing in default mode hides the list, shows the create-root row and opens a
        // dialog; in create mode an empty listing simply adds nothing.
        if (list.isEmpty() && mode == MODE_DEFAULT) {
            createRoot.visibility = View.VISIBLE
            folderList.visibility = View.GONE
            val contextThemeWrapper = ContextThemeWrapper(requireContext(), R.style.DayNightDialog)
            val dialogBuilder = AlertDialog.Builder(contextThemeWrapper)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                dialogBuilder.setIcon(R.mipmap.ic_launcher)
            }
            dialogBuilder.setMessage(R.string.no_folder_to_select)
            dialogBuilder.setCancelable(true)
            dialogBuilder.setPositiveButton(R.string.yes, ConnectionErrorListener(this))
            dialogBuilder.setNegativeButton(R.string.cancel, DismissDialogListener())
            dialogBuilder.show()
        } else {
            createRoot.visibility = View.GONE
            folderList.visibility = View.VISIBLE
        }
        val data = if (mode == MODE_DEFAULT) {
            foldersSelect
        } else {
            subFolders
        }

        // Children are inserted right after their parent folder
        val index = data.indexOfFirst { it.path == parent }
        // For example, with data [A, B], parent A gives position 1, so the children go between A
        // and B. Parent B gives 2, which is past the last index, so they are appended. An unknown
        // parent gives 0, which inserts at the front, or appends when data is empty.
        var position = if (index >= 0) {
            index + 1
        } else {
            0
        }
        if (position <= data.size - 1) {
            data.addAll(position, list)
        } else {
            data.addAll(list)
        }
        adapter.updateItems(data)
    }

    /** Ends the create-mode listing: the Dropbox root (empty path) goes first, then progress hides. */
    fun onFoldersListed() {
        subFolders.add(0, SheetEntity("Dropbox", ""))
        adapter.updateItems(subFolders)
        notifyMainActivity()
    }
}
