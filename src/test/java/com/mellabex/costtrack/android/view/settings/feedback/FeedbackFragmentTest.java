/*
 * Checks the feedback screen opened from its Settings row: the refusal of an empty message,
 * mailing a filled one through the local CurrencyServer, and what stays on screen when no server
 * listens. Sending is asynchronous, so both tests poll for at most 50 rounds, each of which sleeps
 * 100 ms and idles the main looper. The server's collected mails are read inside the try, before
 * stop is called in finally.
 */
package com.mellabex.costtrack.android.view.settings.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.Taps;
import com.mellabex.costtrack.android.view.main.MainActivity;
import com.mellabex.costtrack.android.view.settings.about.AboutFragmentTest;

import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.CurrencyServer;
import server.Mail;

/** Send feedback (J51): the settings row's screen mails the message through the server; an empty one is not sent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FeedbackFragmentTest {
    @Rule
    public final TemporaryFolder serverData = new TemporaryFolder();

    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    @Test
    public void messageIsMailedAndAnEmptyOneRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = AboutFragmentTest.tapSettingsRow(R.id.tVFeedback);

        // The server uses the app's own api_key so that the send is accepted.
        CurrencyServer server = new CurrencyServer(serverData.getRoot(), app.getString(R.string.api_key));
        server.start(8080);
        List<Mail> mails;
        try {
            EditText message = main.findViewById(R.id.feedbackMessage);
            Taps.tap(main.findViewById(R.id.feedbackSendButton));
            // Sending with an empty field sets an error on it.
            assertNotNull(message.getError());
            Taps.type(message, "The charts are great");
            Taps.tap(main.findViewById(R.id.feedbackSendButton));
            // The loop ends once the message field is gone, which is how the closed screen is
            // detected.
            for (int wait = 0; wait < 50 && main.findViewById(R.id.feedbackMessage) != null; wait++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            mails = server.mails();
        } finally {
            server.stop();
        }

        assertEquals(1, mails.size());
        // Each Mail is read by key: body holds the typed text and subject holds the
        // settings_feedback string.
        assertEquals("The charts are great", mails.get(0).get("body"));
        assertEquals(app.getString(R.string.settings_feedback), mails.get(0).get("subject"));
        // sent, the screen closed
        assertNull(main.findViewById(R.id.feedbackMessage));
    }

    // no server to take it: the failure is told and the message stays to send again
    @Test
    public void unsentMessageStaysWithTheFailureShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = AboutFragmentTest.tapSettingsRow(R.id.tVFeedback);
        Taps.type((EditText) main.findViewById(R.id.feedbackMessage), "The charts are great");
        Taps.tap(main.findViewById(R.id.feedbackSendButton));
        // the feedback's own alert, beside any the start showed
        Dialog shown = null;
        // The whole shown-dialog list is scanned again each round and matched by title. If nothing
        // matches within 50 rounds, shown stays null and the lookup below throws.
        for (int wait = 0; wait < 50 && shown == null; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // appcompat's alertTitle id; dialogs without that view give null and are skipped.
                TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
                if (title != null && app.getString(R.string.settings_feedback).contentEquals(title.getText())) {
                    shown = dialog;
                }
            }
        }

        TextView message = shown.findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.connection_error_msg), message.getText().toString());
        // The typed text is still in the field.
        assertEquals("The charts are great", ((EditText) main.findViewById(R.id.feedbackMessage)).getText().toString());
    }
}
