package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

/**
 * First run: the device's currency, stored through the app's CurrencyUpdate, is in the Realm file,
 * so a Realm opened after the app's instances are closed (as after a restart) reads it back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // no app start
public class FirstRunCurrencyTest {

    @Test
    public void firstRunCurrencyIsReadBackFromTheRealmFile() {
        Realm.init(RuntimeEnvironment.getApplication());
        RealmConfiguration config = new RealmConfiguration.Builder()
                .schemaVersion(6)
                .migration(new DatabaseMigration())
                .build();
        Realm realm = Realm.getInstance(config);
        realm.executeTransaction(new CurrencyUpdate("EUR", "Euro"));
        // the last instance closed: what is in memory is dropped
        realm.close();

        Realm restarted = Realm.getInstance(config);
        try {
            RealmResults<CurrencyEntity> currencies = restarted.where(CurrencyEntity.class).findAll();
            assertEquals(1, currencies.size());
            CurrencyEntity euro = currencies.first();
            assertEquals("EUR", euro.getCode());
            assertEquals("Euro", euro.getFullTitle());
            assertTrue(euro.isFavorite);
            assertEquals(1, restarted.where(CurrencyEntity.class).equalTo("fullTitleNormalized", "euro").count());
        } finally {
            restarted.close();
        }
    }
}
