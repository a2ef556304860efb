package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * First run (the part of SplashActivity's setup that builds so far): the device's currency, stored
 * through CurrencyUpdate, and the default sheet group, stored through InitialDataTransaction, are
 * in the app's Realm file (opened as RealmProvider opens it), so a Realm opened after the app's
 * instances are closed (as after a restart) reads them back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // no app start
public class FirstRunCurrencyTest {

    @Test
    public void firstRunDataIsReadBackFromTheRealmFile() {
        Application app = RuntimeEnvironment.getApplication();
        Realm.init(app);
        RealmProvider provider = new RealmProvider(new SettingsPrefs(app));
        Realm realm = provider.getRealm();
        realm.executeTransaction(new CurrencyUpdate("EUR", "Euro"));
        realm.executeTransaction(new InitialDataTransaction());
        // the last instance closed: what is in memory is dropped
        realm.close();

        Realm restarted = Realm.getInstance(new RealmProvider(new SettingsPrefs(app)).createRealmConfiguration());
        try {
            RealmResults<CurrencyEntity> currencies = restarted.where(CurrencyEntity.class).findAll();
            assertEquals(1, currencies.size());
            CurrencyEntity euro = currencies.first();
            assertEquals("EUR", euro.getCode());
            assertEquals("Euro", euro.getFullTitle());
            assertTrue(euro.isFavorite);
            assertEquals(1, restarted.where(CurrencyEntity.class).equalTo("fullTitleNormalized", "euro").count());
            assertNotNull(restarted.where(GroupEntity.class).equalTo("id", GroupEntity.DEFAULT.id).findFirst());
        } finally {
            restarted.close();
        }
    }
}
