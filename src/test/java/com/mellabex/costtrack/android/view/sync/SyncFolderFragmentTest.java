/*
 * Runs the Dropbox connection end to end against a DropboxServer on port 8081, which serves a
 * temporary folder holding files/CostTrack. The test opens Settings and taps the synchronisation
 * row. signIn then plays the Dropbox sign-in by handing AuthActivity a redirect that echoes its
 * state. MainActivity is cycled back to resume, the folder list is polled until rows appear, the
 * first row is tapped, and the test checks what SettingsPrefs kept.
 */
package com.mellabex.costtrack.android.view.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dropbox.core.android.AuthActivity;
import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.Taps;
import com.mellabex.costtrack.android.view.main.MainActivity;
import com.mellabex.costtrack.android.view.recordslist.RecordsListFragmentTest;
import com.mellabex.costtrack.android.view.splash.SplashActivity;

import java.io.File;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import server.DropboxServer;
import unnamed.SettingsPrefs;

/**
 * Connecting Dropbox (J40): Settings' synchronisation row signs in through the Dropbox SDK's
 * AuthActivity, then the folder picker lists the account's CostTrack folders and the chosen one is kept.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SyncFolderFragmentTest {
    /**
     * Root of the server's data; JUnit makes a new folder for each test and deletes it afterwards.
     */
    @Rule
    public final TemporaryFolder serverData = new TemporaryFolder();

    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    // the Dropbox sign-in: AuthActivity opens the authorisation page, whose answer comes back to it
    private static void signIn(MainActivity main) {
        // Drains the started-activity queue until it reaches the intent aimed at AuthActivity; an
        // intent without a component counts as a mismatch, and null means the queue ran dry.
        Intent auth = shadowOf(main).getNextStartedActivity();
        while (auth != null && !AuthActivity.class.getName().equals(auth.getComponent() == null ? null : auth.getComponent().getClassName())) {
            auth = shadowOf(main).getNextStartedActivity();
        }
        assertNotNull(auth);
        // setup() runs AuthActivity through create, start and resume, where it starts the
        // authorisation page read next.
        ActivityController<AuthActivity> authActivity = Robolectric.buildActivity(AuthActivity.class, auth).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(authActivity.get()).getNextStartedActivity();
        // The page's state parameter is copied into the redirect below so AuthActivity accepts it
        // as the answer to its own request.
        String state = page.getData().getQueryParameter("state");
        // Delivered as a new intent to the running AuthActivity, as a return from the browser
        // would be; local-token is the value the last assertion expects SettingsPrefs to hold.
        authActivity.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("db-YOUR_APP_KEY://1/connect?oauth_token=oauth2:&oauth_token_secret=local-token&uid=1&state=" + state)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signInThenChosenFolderIsKept() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // An empty CostTrack folder in the server's data, which the picker is expected to offer.
        new File(serverData.getRoot(), "files/CostTrack").mkdirs();
        DropboxServer server = new DropboxServer(serverData.getRoot(), "Test User", "test@localhost");
        server.start(8081);
        MainActivity main;
        try {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            main = controller.get();
            shadowOf(Looper.getMainLooper()).idle();
            Taps.tapMenu(main, R.id.settings);
            shadowOf(Looper.getMainLooper()).idle();
            // The title's grandparent view is the row that takes the tap.
            Taps.tap((View) main.findViewById(R.id.tVSynchroTitle).getParent().getParent());
            shadowOf(Looper.getMainLooper()).idle();
            signIn(main);
            // back on the settings screen
            controller.pause().stop().restart().start().resume();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView folders = null;
            // Polls up to 100 times with 100 ms sleeps, about 10 s in all, because the folder rows
            // arrive asynchronously; each pass runs queued main-thread work and lays the list out
            // so its children exist.
            for (int i = 0; i < 100 && (folders == null || folders.getChildCount() == 0); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
                folders = main.findViewById(R.id.folders);
                if (folders != null) {
                    RecordsListFragmentTest.layout(folders);
                }
            }
            // the server's CostTrack folder is offered; choosing it keeps it and opens the sync screen
            assertEquals("CostTrack", ((TextView) folders.getChildAt(0).findViewById(R.id.title)).getText().toString());
            Taps.tap(folders.getChildAt(0));
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Stopped in finally so the port is freed even when a step above fails.
            server.stop();
        }
        // Read through new SettingsPrefs objects after the server has stopped, so these values
        // come from what was stored.
        assertEquals("/CostTrack", new SettingsPrefs(app).getDropboxFolder());
        assertEquals("local-token", new SettingsPrefs(app).getDropboxCredentials().getAccessToken());
        assertNotNull(main.findViewById(R.id.sync_root));
    }
}
