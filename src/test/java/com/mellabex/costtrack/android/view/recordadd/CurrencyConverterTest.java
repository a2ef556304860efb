/*
 * Checks the record screen's currency converter against rates served by a local CurrencyServer.
 * rates writes the rates file into a temporary folder and starts the server on port 8080.
 * converterOf25 waits for the app to store those rates and stops the server. It then drives the
 * keypad and the currency list to open the converter on a 25 USD record. Each test types into the
 * converter or refreshes the rates, then reads the converted amount and the record's amount back
 * from the views.
 */
package com.mellabex.costtrack.android.view.recordadd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.Taps;
import com.mellabex.costtrack.android.view.main.MainActivity;
import com.mellabex.costtrack.android.view.recordslist.RecordsListFragmentTest;
import com.mellabex.costtrack.android.view.settings.currency.CurrenciesFragmentTest;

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

import server.CurrencyServer;
import unnamed.LedgerRepository;
import unnamed.SettingsPrefs;

/** The record screen's currency converter (J30): amounts between the sheet's currency and another at the stored rate. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CurrencyConverterTest {
    /**
     * Holds the rates file the server reads, and JUnit deletes the folder after each test.
     */
    @Rule
    public final TemporaryFolder serverData = new TemporaryFolder();

    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    /**
     * Runs every task queued on the main looper, so taps and posted results take effect before the
     * next lookup or assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // the exchange-rate server's replacement, started: 1 EUR is usd USD
    private CurrencyServer rates(String usd) throws Exception {
        // Each call overwrites rates.json, so a second call in the same test changes the rates
        // that the next request gets.
        Files.write(new File(serverData.getRoot(), "rates.json").toPath(),
                ("{\"base\": \"EUR\", \"rates\": {\"USD\": " + usd + "}}").getBytes("UTF-8"));
        CurrencyServer server = new CurrencyServer(serverData.getRoot(), RuntimeEnvironment.getApplication().getString(R.string.api_key));
        // Port 8080 is used by both servers in a test, which works only because converterOf25
        // stops its server in finally before the refresh test starts another.
        server.start(8080);
        return server;
    }

    // a new record of "Wallet" (USD), 25 typed, its converter on EUR opened, with 1 EUR at 1.25 USD stored
    private MainActivity converterOf25() throws Exception {
        CurrencyServer server = rates("1.25");
        LedgerRepository ledger = RecordsListFragmentTest.wallet(System.currentTimeMillis());
        MainActivity main;
        try {
            // the main screen's own daily update stores the rates
            main = RecordsListFragmentTest.openWallet();
            // Polls at most 100 times with 100 ms pauses, about 10 seconds, until the EUR currency
            // has been stored. The server is stopped in finally even if a call throws.
            for (int i = 0; i < 100 && ledger.findCurrencyByTitle("EUR") == null; i++) {
                Thread.sleep(100);
                idle();
            }
        } finally {
            server.stop();
        }
        // The first plain image in the records header is the add button, which opens the record
        // editor.
        Taps.tap(RecordAddFragmentTest.firstImage(main.findViewById(R.id.recordsHeader)));
        idle();

        // the converter's currency, picked from the currency list: EUR
        Taps.tap(main.findViewById(R.id.currentCurrencyRoot));
        idle();
        CurrenciesFragmentTest.pick(main, "EUR");
        // The pick is kept in the settings, so the converter opens on EUR.
        assertEquals("EUR", new SettingsPrefs(RuntimeEnvironment.getApplication()).getConverterCurrency());

        // Typing 2 and then 5 makes the record amount 25 in the sheet's USD before frameCurr opens
        // the converter.
        Taps.tap(main.findViewById(R.id.btn2));
        Taps.tap(main.findViewById(R.id.btn5));
        Taps.tap(main.findViewById(R.id.frameCurr));
        idle();
        return main;
    }

    @Test
    public void converterConvertsBothWaysAtTheStoredRate() throws Exception {
        // 25 USD, then the converter: 20 EUR at 1.25
        MainActivity main = converterOf25();
        // 25 USD at 1.25 USD per EUR gives the 20 EUR checked next. The rate is matched by its
        // prefix because the shown value may carry more digits.
        String rate = ((TextView) main.findViewById(R.id.tVRateValue)).getText().toString();
        assertTrue(rate, rate.startsWith("1.25"));
        assertEquals("20 EUR", ((TextView) main.findViewById(R.id.tVCurrencyValue)).getText().toString());

        // typed into the converter's input, 40 EUR makes the record 50 USD
        Taps.tap(main.findViewById(R.id.tVConverterInput));
        idle();
        // Clearing first makes the input 40, instead of 4 and 0 being appended to the shown 20.
        Taps.tap(main.findViewById(R.id.btnClear));
        Taps.tap(main.findViewById(R.id.btn4));
        Taps.tap(main.findViewById(R.id.btn0));
        idle();
        assertEquals("40 EUR", ((TextView) main.findViewById(R.id.tVCurrencyValue)).getText().toString());
        // 40 EUR times 1.25 gives 50 USD, shown with two decimals.
        assertEquals("50.00 USD", ((TextView) main.findViewById(R.id.balance)).getText().toString());

        // a rate typed in its place: 40 EUR at 1.5 makes it 60 USD
        Taps.tap(main.findViewById(R.id.tVRateValue));
        idle();
        Taps.tap(main.findViewById(R.id.btnClear));
        Taps.tap(main.findViewById(R.id.btn1));
        Taps.tap(main.findViewById(R.id.btnDot));
        Taps.tap(main.findViewById(R.id.btn5));
        idle();
        // The converter keeps its 40 EUR and only the rate changes, so 40 times 1.5 gives 60.00
        // USD.
        assertEquals("60.00 USD", ((TextView) main.findViewById(R.id.balance)).getText().toString());
    }

    @Test
    public void convertedValueFollowsARateRefresh() throws Exception {
        MainActivity main = converterOf25();
        // the rates refreshed from the converter: 1 EUR is now 2.5 USD, so 25 USD are 10 EUR
        CurrencyServer server = rates("2.5");
        TextView rate = main.findViewById(R.id.tVRateValue);
        try {
            Taps.tap(main.findViewById(R.id.refreshRoot));
            // Waits at most about 10 seconds, until the shown rate no longer starts with 1.25.
            for (int i = 0; i < 100 && rate.getText().toString().startsWith("1.25"); i++) {
                Thread.sleep(100);
                idle();
            }
        } finally {
            server.stop();
        }
        assertTrue(rate.getText().toString(), rate.getText().toString().startsWith("2.5"));
        assertEquals("10 EUR", ((TextView) main.findViewById(R.id.tVCurrencyValue)).getText().toString());
        // The record keeps its 25 USD. Only the converted side moves, from 20 to 25 / 2.5 = 10
        // EUR.
        assertEquals("25.00 USD", ((TextView) main.findViewById(R.id.balance)).getText().toString());
    }
}
