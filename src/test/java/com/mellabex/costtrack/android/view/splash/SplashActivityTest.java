/*
 * Robolectric tests of the app's first start through SplashActivity. Each start builds the splash
 * screen and returns the activity it launched next. The tests then open Realm with the
 * configuration that RealmProvider builds, so they read the same file the app wrote. One test
 * copies that file and reopens the copy to show the setup is stored on disk, then starts again to
 * show nothing is added twice. Another test changes the stored locale and the transfer's name,
 * then checks that a restart writes both back.
 */
package com.mellabex.costtrack.android.view.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import java.io.File;
import java.nio.file.Files;

import com.mellabex.costtrack.android.view.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import unnamed.CurrencyEntity;
import unnamed.EntityBase;
import unnamed.GeoTag;
import unnamed.GroupEntity;
import unnamed.RealmProvider;
import unnamed.SettingsPrefs;

/** The start: App (Realm, Koin) as the manifest names it, then the start screen's first-run setup. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @After
    public void stopKoin() {
        // each test's App starts its own container
        GlobalContextExtKt.stopKoin();
    }

    /**
     * Returns the intent of the activity the splash screen started next, taken from the shadow
     * application.
     */
    private Intent start() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Opens Realm with the same configuration the app uses, so the test sees the app's data.
     */
    private Realm realm() {
        Application app = RuntimeEnvironment.getApplication();
        return Realm.getInstance(new RealmProvider(new SettingsPrefs(app)).createRealmConfiguration());
    }

    @Test
    public void firstStartStoresTheSetupOnceAndOpensTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(MainActivity.class.getName(), start().getComponent().getClassName());

        SettingsPrefs prefs = new SettingsPrefs(app);
        String guid = prefs.getLocalDeviceGuid();
        // A 36-character GUID matches the standard UUID text form of 32 hex digits and four
        // hyphens.
        assertEquals(36, guid.length());
        assertEquals("USD", prefs.getDefaultCurrency());
        Realm realm = realm();
        CurrencyEntity currency = realm.where(CurrencyEntity.class).findFirst();
        assertEquals("USD", currency.getCode());
        assertTrue(currency.isFavorite);
        // The first run stores 11 EntityBase rows, one of them the transfer with id -1.
        assertEquals(11, realm.where(EntityBase.class).count());
        assertEquals("Transfer", realm.where(EntityBase.class).equalTo("id", -1L).findFirst().getName());
        // The default group is stored with the id "0".
        assertNotNull(realm.where(GroupEntity.class).equalTo("id", "0").findFirst());
        assertEquals(1, realm.where(GeoTag.class).count());

        // the file holds it: a fresh Realm opened on a copy of the file reads the setup back
        RealmConfiguration config = realm.getConfiguration();
        File copy = new File(app.getCacheDir(), "copy");
        copy.mkdirs();
        // The Realm file is copied under its own file name, so the new configuration can find it
        // in the copy directory.
        Files.copy(new File(config.getPath()).toPath(), new File(copy, config.getRealmFileName()).toPath());
        // The copy is opened with the original schema version, so Realm opens it as it is.
        Realm fresh = Realm.getInstance(new RealmConfiguration.Builder().directory(copy).name(config.getRealmFileName())
                .schemaVersion(config.getSchemaVersion()).build());
        assertEquals("USD", fresh.where(CurrencyEntity.class).findFirst().getCode());
        assertEquals(11, fresh.where(EntityBase.class).count());
        assertEquals(1, fresh.where(GroupEntity.class).count());
        fresh.close();

        // a second start finds the device GUID and adds nothing
        assertEquals(MainActivity.class.getName(), start().getComponent().getClassName());
        assertEquals(guid, new SettingsPrefs(app).getLocalDeviceGuid());
        // The second start leaves one currency, 11 entities and one group, so the first-run setup
        // does not run twice.
        assertEquals(1, realm.where(CurrencyEntity.class).count());
        assertEquals(11, realm.where(EntityBase.class).count());
        assertEquals(1, realm.where(GroupEntity.class).count());
        realm.close();
    }

    @Test
    public void changedSystemLanguageRewritesTheTransferTitle() {
        start();
        Realm realm = realm();
        // The transfer's name is changed as if it had been stored under another language.
        realm.executeTransaction(r -> r.where(EntityBase.class).equalTo("id", -1L).findFirst().setName("Virement"));
        // With the stored locale set to French, the next start sees a different language from the
        // system's.
        new SettingsPrefs(RuntimeEnvironment.getApplication()).setCurrentLocale("French");

        start();
        EntityBase transfer = realm.where(EntityBase.class).equalTo("id", -1L).findFirst();
        // On restart the transfer's name is written back in the current language, together with
        // its normalized lowercase form.
        assertEquals("Transfer", transfer.getName());
        assertEquals("transfer", transfer.getTitleNormalized());
        // The start also stores the current system language, so the same change is not found again
        // on the next start.
        assertEquals("English", new SettingsPrefs(RuntimeEnvironment.getApplication()).getCurrentLocale());
        realm.close();
    }
}
