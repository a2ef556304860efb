/*
 * Runs once at app start to seed and refresh stored settings, then hands off to the next screen
 * and finishes. On an install with no device guid, it creates the guid, a geo tag, the default
 * currency taken from the system locale, the stored language and initial realm data. A separate
 * first-time flag records the launch time and reminder settings. When the system language differs
 * from the stored one, it rewrites one realm entity and stores the new language. It then closes
 * the realm and starts either ImportActivity with the incoming intent or MainActivity.
 */
package com.mellabex.costtrack.android.view.splash;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mellabex.costtrack.android.view.csvimport.ImportActivity;
import com.mellabex.costtrack.android.view.main.MainActivity;

import java.util.Currency;
import java.util.Locale;

import unnamed.AsyncBuilder;
import unnamed.CurrencyUpdate;
import unnamed.DateTimeUtils;
import unnamed.EntityBase;
import unnamed.InitialDataTransaction;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LedgerRepository;
import unnamed.RealmHolder;
import unnamed.RealmTransaction;
import unnamed.RecordUtils;
import kotlin.Lazy;
import unnamed.SettingsPrefs;

public final class SplashActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate; the getter throws if it is read before that.
     */
    public SettingsPrefs sharedPrefHelper;
    /**
     * Resolves a RealmHolder from Koin on its first read, a different object from the one onCreate
     * builds with new; it is read only in the first-launch branch.
     */
    public final Lazy appComponentLazy;

    public SplashActivity() {
        super();
        SplashActivityComponentLoader loader = new SplashActivityComponentLoader(this);
        appComponentLazy = LazyKt.lazy(loader);
    }

    public final SettingsPrefs getSharedPrefHelper() {
        SettingsPrefs sharedPrefHelper = this.sharedPrefHelper;
        if (sharedPrefHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPrefHelper");
            throw null;
        }
        return sharedPrefHelper;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application application = getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "this.application");
        // This holder's ledgerRepository does all the realm work below and is closed before the
        // hand-off.
        RealmHolder realmHolder = new RealmHolder(application);
        this.sharedPrefHelper = new SettingsPrefs(this);
        SettingsPrefs prefs = getSharedPrefHelper();
        // After setLocalDeviceGuid stores a generated guid, later starts skip this branch as long
        // as the stored value stays non-empty.
        boolean noDeviceGuid = Intrinsics.areEqual(prefs.getLocalDeviceGuid(), "");
        LedgerRepository repository = realmHolder.ledgerRepository;
        // First launch: create the device id and the default settings
        if (noDeviceGuid) {
            SettingsPrefs guidPrefs = getSharedPrefHelper();
            String deviceGuid = RecordUtils.RecordNames.generateGuid();
            guidPrefs.setLocalDeviceGuid(deviceGuid);
            repository.createGeoTag(DateTimeUtils.nowMillis(), "", "");
            Locale locale;
            // API 24 and later take the first entry of the locale list; older versions read the
            // single locale field.
            if (Build.VERSION.SDK_INT >= 24) {
                locale = getResources().getConfiguration().getLocales().get(0);
            } else {
                locale = getResources().getConfiguration().locale;
            }
            Currency currency;
            try {
                // Currency.getInstance throws for a locale without a supported country, for
                // example a bare language locale, and the US locale's currency is used instead.
                currency = Currency.getInstance(locale);
            } catch (Exception ex) {
                currency = Currency.getInstance(Locale.US);
            }
            String currencyCode = currency.getCurrencyCode();
            Intrinsics.checkNotNullExpressionValue(currencyCode, "currency.currencyCode");
            String displayName = currency.getDisplayName();
            Intrinsics.checkNotNullExpressionValue(displayName, "currency.displayName");
            // The currency code and display name are written to the realm in a transaction and are
            // also saved as the default currency preference.
            repository.getRealm().executeTransaction(new CurrencyUpdate(currencyCode, displayName));
            SettingsPrefs currencyPrefs = getSharedPrefHelper();
            String defaultCurrencyCode = currency.getCurrencyCode();
            Intrinsics.checkNotNullExpressionValue(defaultCurrencyCode, "currency.currencyCode");
            currencyPrefs.setDefaultCurrency(defaultCurrencyCode);
            SettingsPrefs localePrefs = getSharedPrefHelper();
            String displayLanguage = locale.getDisplayLanguage();
            Intrinsics.checkNotNullExpressionValue(displayLanguage, "locale.displayLanguage");
            // Storing the language here makes the language-change check below see no change on
            // this same first start.
            localePrefs.setCurrentLocale(displayLanguage);
            AsyncBuilder.initialize(this, repository);
            ((RealmHolder) this.appComponentLazy.getValue()).ledgerRepository.getRealm().executeTransaction(new InitialDataTransaction());
        }

        SettingsPrefs firstTimePrefs = getSharedPrefHelper();
        // This flag is independent of the guid check and is set to false inside the branch, so the
        // branch runs only while the flag is still true.
        if (firstTimePrefs.isFirstTime()) {
            SettingsPrefs launchPrefs = getSharedPrefHelper();
            long currentTimeMillis = System.currentTimeMillis();
            Long launchTime = currentTimeMillis;
            launchPrefs.setFirstTimeLaunch(launchTime);
            SettingsPrefs flagPrefs = getSharedPrefHelper();
            Boolean disabled = Boolean.FALSE;
            // The reminder value stored below works out as 7 × 24 × 3600 × 1000 = 604800000 ms.
            flagPrefs.setFirstTime(disabled);
            // Remind to rate after one week
            getSharedPrefHelper().setRateRemindTime(604800000L);
            SettingsPrefs hintPrefs = getSharedPrefHelper();
            hintPrefs.setPurchaseHintTriggered(disabled);
        }

        SettingsPrefs localePrefs = getSharedPrefHelper();
        String currentLocale = localePrefs.getCurrentLocale();
        Locale locale;
        if (Build.VERSION.SDK_INT >= 24) {
            locale = getResources().getConfiguration().getLocales().get(0);
            Intrinsics.checkNotNullExpressionValue(locale, "{\n            resources.\u2026.locales.get(0)\n        }");
        } else {
            locale = getResources().getConfiguration().locale;
            Intrinsics.checkNotNullExpressionValue(locale, "{\n            resources.\u2026guration.locale\n        }");
        }
        // The system language changed since the last start
        if (!Intrinsics.areEqual(currentLocale, locale.getDisplayLanguage())) {
            // Only an entity with id -1 is rewritten; if there is none, only the stored language
            // is updated.
            EntityBase entity = repository.getRealm().where(EntityBase.class).equalTo("id", -1L).findFirst();
            if (entity != null) {
                repository.getRealm().executeTransaction(new RealmTransaction(0, entity, repository));
            }
            SettingsPrefs prefsToUpdate = getSharedPrefHelper();
            String displayLanguage = locale.getDisplayLanguage();
            Intrinsics.checkNotNullExpressionValue(displayLanguage, "locale.displayLanguage");
            // Storing the new language makes the check false on later starts while the system
            // language stays the same.
            prefsToUpdate.setCurrentLocale(displayLanguage);
        }

        // Closed before the next screen starts, because this activity finishes right after.
        repository.closeRealmIfOpen();
        // An intent with data, or a file shared to the app (SEND's EXTRA_STREAM), is forwarded
        // as-is to the import screen, keeping its data and extras.
        if (getIntent().getData() != null || getIntent().hasExtra(Intent.EXTRA_STREAM)) {
            // setClass changes only the target of the same intent object, so its action, data,
            // extras and flags all reach ImportActivity.
            getIntent().setClass(this, ImportActivity.class);
            startActivity(getIntent());
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        // Finishing removes the splash screen, so Back from the next screen does not return to it.
        finish();
    }
}
