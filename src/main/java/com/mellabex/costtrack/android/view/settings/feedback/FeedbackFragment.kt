/*
 * The send button calls send, which trims the message and marks the field with an error when
 * nothing is left. Otherwise it hands the message to ReportSender.sendReport with this fragment as
 * the listener. The reply comes back through onSuccess or onError, and each first checks that the
 * fragment is still added.
 */
package com.mellabex.costtrack.android.view.settings.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.mellabex.costtrack.android.R
import com.mellabex.costtrack.android.view.base.NavigationFragment
import java.util.Locale
import unnamed.ReportSender
import unnamed.SettingsPrefs

/**
 * Sends the user's message to the developer as an e-mail through the server (send_email); an empty
 * message is not sent. Sent, the screen closes; a failure is shown and the message stays.
 */
class FeedbackFragment : NavigationFragment(), ReportSender.ResultListener<Any> {
    /**
     * Set in onCreateView, before the send button can be clicked.
     */
    private lateinit var message: EditText

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_feedback, container, false)
        message = root.findViewById(R.id.feedbackMessage)!!
        root.findViewById<View>(R.id.feedbackSendButton)!!.setOnClickListener { send() }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivity.setSupportActionBar(view.findViewById<Toolbar>(R.id.toolbar))
    }

    private fun send() {
        // Trimmed, so a message of only spaces or newlines counts as empty.
        val text = message.text.toString().trim()
        if (text.isEmpty()) {
            message.error = getString(R.string.feedback_empty_message)
            return
        }
        // Besides the message, the call takes the server address and key from resources, the
        // device language such as "en", the product name, the feedback e-mail saved in
        // SettingsPrefs, an empty string and the settings_feedback title.
        ReportSender.sendReport(requireContext(), getString(R.string.server_url), getString(R.string.api_key),
            Locale.getDefault().language, getString(R.string.product_name), SettingsPrefs(requireContext()).feedbackEmail,
            "", getString(R.string.settings_feedback), text, this)
    }

    override fun onSuccess(result: Any) {
        // The reply can arrive after the user has left, and requireContext would then throw.
        if (!isAdded) return
        Toast.makeText(requireContext(), R.string.feedback_sent, Toast.LENGTH_SHORT).show()
        navigateUp()
    }

    override fun onError(error: Throwable) {
        if (!isAdded) return
        // The Throwable's details are not used; every failure shows the same connection message
        // under the feedback title.
        mainActivity.showAlert(getString(R.string.settings_feedback), getString(R.string.connection_error_msg), null)
    }
}
