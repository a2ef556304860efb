/*
 * Runs a local CurrencyServer on port 8080 that serves files from a temporary folder, taps
 * Settings' update row, and checks the result in the realm and on screen. The first test writes a
 * rates file with EUR as the base, USD at 1.25 and GBP at 0.8. The second test builds the server
 * with another key so that the request is refused. The response arrives off the main thread, so
 * both tests poll: each round sleeps 100 ms and idles the main looper, for at most 100 rounds, or
 * about ten seconds. The server is stopped in finally so that the port is freed even when the tap
 * or the wait throws.
 */
package com.mellabex.costtrack.android.view.settings.currency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.Taps;
import com.mellabex.costtrack.android.view.main.MainActivity;
import com.mellabex.costtrack.android.view.settings.about.AboutFragmentTest;

import java.io.File;
import java.nio.file.Files;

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
import unnamed.CurrencyEntity;
import unnamed.LedgerRepository;
import unnamed.RealmProvider;
import unnamed.SettingsPrefs;

/**
 * The exchange-rate update (J29): Settings' "update exchange rates" row fetches the rates from the
 * server behind server_url (its local replacement here), stores them and shows the update time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ExchangeRateUpdateTest {
    /**
     * Each test gets a fresh directory for the server's files.
     */
    @Rule
    public final TemporaryFolder serverData = new TemporaryFolder();

    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    @Test
    public void updateRowStoresTheServersRates() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the first run, the main screen (its own update finds no server), then Settings
        MainActivity main = AboutFragmentTest.openSettings();
        // The server reads rates.json from this folder; its figures are the ones asserted after
        // the update.
        Files.write(new File(serverData.getRoot(), "rates.json").toPath(),
                "{\"base\": \"EUR\", \"rates\": {\"USD\": 1.25, \"GBP\": 0.8}}".getBytes("UTF-8"));
        // Built with the app's own api_key string, so the app's request is accepted.
        CurrencyServer server = new CurrencyServer(serverData.getRoot(), app.getString(R.string.api_key));
        server.start(8080);
        LedgerRepository ledger = new LedgerRepository(app, new RealmProvider(new SettingsPrefs(app)), null);
        try {
            Taps.tap((ViewGroup) main.findViewById(R.id.tVUpdateQuotes).getParent().getParent());
            // the answer arrives on a background thread and is stored on the main one
            for (int i = 0; i < 100 && ledger.findCurrencyByTitle("GBP") == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            server.stop();
        }

        // A zero delta demands the exact stored doubles.
        assertEquals(1.25, ledger.findCurrencyByTitle("USD").getRate(), 0);
        assertEquals(0.8, ledger.findCurrencyByTitle("GBP").getRate(), 0);
        // The base currency is stored at rate 1.0.
        assertEquals(1.0, ledger.findCurrencyByTitle("EUR").getRate(), 0);
        // the row's "updated" line now carries a time, not the "-" of never
        TextView updated = (TextView) ((ViewGroup) main.findViewById(R.id.tVUpdateQuotes).getParent()).getChildAt(1);
        // The text is passed as the message so that a failure shows what the line said.
        assertFalse(updated.getText().toString(), updated.getText().toString().endsWith("-"));
    }

    @Test
    public void refusedUpdateIsReportedAndStopsTheProgress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = AboutFragmentTest.openSettings();
        // a server that knows another api key answers 401
        CurrencyServer server = new CurrencyServer(serverData.getRoot(), "another-key");
        server.start(8080);
        ViewGroup row = (ViewGroup) main.findViewById(R.id.tVUpdateQuotes).getParent().getParent();
        // The count of dialogs already shown is taken first, so the loop waits for a new one and
        // not for one left over from start-up.
        int dialogs = ShadowDialog.getShownDialogs().size();
        try {
            Taps.tap(row);
            for (int i = 0; i < 100 && ShadowDialog.getShownDialogs().size() == dialogs; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            server.stop();
        }

        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.currency_loading_error_msg), message.getText().toString());
        // the row's progress bar is gone again and nothing was stored
        assertEquals(View.GONE, row.getChildAt(row.getChildCount() - 1).getVisibility());
        // A fresh repository confirms that no rate from the refused call reached the realm.
        assertEquals(null, new LedgerRepository(app, new RealmProvider(new SettingsPrefs(app)), null).findCurrencyByTitle("GBP"));
    }
}
