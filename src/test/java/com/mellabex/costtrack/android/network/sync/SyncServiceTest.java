/*
 * Drives Dropbox sync end to end under Robolectric against a local Dropbox server whose files sit
 * in a temporary folder, so each test can check what the app wrote as plain files. Two installs
 * are acted out on one device: an install's Realm file and last sync time are kept aside, the
 * Realm file is deleted and the settings are wiped, and the first run repeats. Later the kept copy
 * is put back. The public static helpers (dropbox, connectedHome, sync, newInstall,
 * walletAndCardSynced) are shared with other tests. Their order matters: first run, then connect
 * and open home, then sync. Koin is stopped after each test so the next test's application can
 * start it anew.
 */
package com.mellabex.costtrack.android.network.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;

import com.dropbox.core.oauth.DbxCredential;
import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.Taps;
import com.mellabex.costtrack.android.view.main.MainActivity;
import com.mellabex.costtrack.android.view.recordslist.RecordsListFragmentTest;
import com.mellabex.costtrack.android.view.splash.SplashActivity;

import io.realm.Realm;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.math.BigDecimal;
import java.util.Arrays;
import java.time.Duration;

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
import org.robolectric.shadows.ShadowDialog;

import server.DropboxServer;
import unnamed.AmountFormatter;
import unnamed.CategoryRepository2;
import unnamed.EntityBase;
import unnamed.GeoTag;
import unnamed.GroupEntity;
import unnamed.LedgerRepository;
import unnamed.RealmProvider;
import unnamed.RealmRepository;
import unnamed.Record;
import unnamed.RecordUtils;
import unnamed.SettingsPrefs;
import unnamed.Sheet;
import unnamed.SyncToolbarBinding;

/**
 * The Dropbox sync (J41): the home toolbar's sync area starts SyncService, which writes the sheets and
 * records into the chosen Dropbox folder; a second install syncing from that folder gets them back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SyncServiceTest {
    /**
     * JUnit creates this folder before each test and deletes it afterwards, so every test starts
     * with an empty server tree.
     */
    @Rule
    public final TemporaryFolder serverData = new TemporaryFolder();

    @After
    public void stopKoin() {
        // The global Koin context outlives the application that Robolectric builds for each test,
        // so it is stopped here before the next test starts it again.
        GlobalContextExtKt.stopKoin();
    }

    // the account and folder that connecting Dropbox (J40) keeps
    // the Dropbox replacement on this machine, serving the app's folder
    private DropboxServer dropbox() throws IOException {
        return dropbox(serverData.getRoot());
    }

    public static DropboxServer dropbox(File data) throws IOException {
        // The server keeps its Dropbox paths under files/, so this creates the folder the app
        // knows as /CostTrack, the one connect() chooses. mkdirs leaves an existing folder as it
        // is.
        new File(data, "files/CostTrack").mkdirs();
        DropboxServer server = new DropboxServer(data, "Test User", "test@localhost");
        // The caller owns the running server and must stop it; every test here does so in a
        // finally block.
        server.start(8081);
        return server;
    }

    private static void connect(Application app) {
        // Writes the settings directly instead of going through the connect screens: a stored
        // credential with a fixed token, the folder, and sync switched on.
        SettingsPrefs prefs = new SettingsPrefs(app);
        prefs.setDropboxCredentials(new DbxCredential("local-token"));
        prefs.setDropboxFolder("/CostTrack");
        prefs.setSyncEnabled(true);
    }

    // the app connected to the folder, then its home screen
    public static ActivityController<MainActivity> connectedHome(Application app) {
        connect(app);
        // connect() runs first so the settings are already in place when the home screen is
        // created.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // Idling runs the work the home screen posted while starting, so its views are ready for
        // taps.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    // the home screen's sync area, then the service the main screen started, until it reports
    public static String sync(Application app, MainActivity main) throws Exception {
        // The binding is looked up from the sheets list view, and the assignment requires it to be
        // a SyncToolbarBinding.
        SyncToolbarBinding home = DataBindingUtil.findBinding(main.findViewById(R.id.sheetsList));
        // This checks the sync area's own visibility first; Taps.tap then also requires it and its
        // parents to be shown.
        assertEquals(View.VISIBLE, home.syncArea.getVisibility());
        Taps.tap(home.syncArea);
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records startService instead of running the service. The intent is therefore
        // taken from the shadow, and the service is built and started by hand with flags 0 and
        // start id 1.
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildService(SyncService.class, started).create().startCommand(0, 1);
        // the main screen's progress overlay stays until the service's final status arrives
        for (int i = 0; i < 300 && main.findViewById(R.id.syncProgressRoot).getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The result is the message text of the latest dialog, which callers compare with string
        // resources such as dropbox_sync_ok or dropbox_error_other_sync_active.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    // an install's data (its Realm file) kept aside; its last sync time is returned
    private static long keep(Application app, File realmFile, File saved) throws Exception {
        // REPLACE_EXISTING is needed because TemporaryFolder.newFile has already created the
        // target. Without it, Files.copy throws FileAlreadyExistsException.
        Files.copy(realmFile.toPath(), saved.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return new SettingsPrefs(app).getLastSyncDate();
    }

    // a second install: the app's data (its Realm file and settings) is gone, the first run sets it up again
    public static void newInstall(Application app, File realmFile) {
        // The assertion fails if the file was not there to delete, which catches a wrong Realm
        // path.
        assertTrue(realmFile.delete());
        // Mode 0 is MODE_PRIVATE. commit() writes synchronously, so the cleared settings are in
        // place before the first run below reads them.
        app.getSharedPreferences("common_pref", 0).edit().clear().commit();
        // Running the splash again repeats the first-run setup on the emptied data, as a fresh
        // install would.
        Robolectric.buildActivity(SplashActivity.class).setup();
    }

    // a kept install again, its data and last sync time back
    private static void putBack(Application app, RealmProvider realms, File realmFile, File saved, long synced) throws Exception {
        // Overwrites the live Realm file with the kept copy. The last sync time is restored with
        // it, so this install's settings match its data again.
        Files.copy(saved.toPath(), realmFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        new SettingsPrefs(app).setLastSyncDate(synced);
        // an open of the realm reads the replaced file
        Realm.getInstance(realms.createRealmConfiguration()).close();
    }

    // the first install syncs and is kept aside (its last sync time is returned), then a second install starts
    private static long firstSyncThenNewInstall(Application app, File realmFile, File firstInstall) throws Exception {
        ActivityController<MainActivity> first = connectedHome(app);
        assertEquals(app.getString(R.string.dropbox_sync_ok), sync(app, first.get()));
        // The home screen is destroyed before its Realm file is copied aside and then deleted.
        first.pause().stop().destroy();
        // The kept copy holds the state after the successful first sync, and its last sync time
        // goes back to the caller for putBack.
        long synced = keep(app, realmFile, firstInstall);
        newInstall(app, realmFile);
        return synced;
    }

    // Settings, its categories row, a long press on the category's row and the dialog's delete, then back home
    private static void deleteCategory(MainActivity main, String title) {
        // The tapMenu call fails unless a shown toolbar in the window holds the settings item.
        Taps.tapMenu(main, R.id.settings);
        shadowOf(Looper.getMainLooper()).idle();
        // The tappable row is the title's grandparent, so that view is tapped rather than the
        // label.
        Taps.tap((View) main.findViewById(R.id.tVCategories).getParent().getParent());
        shadowOf(Looper.getMainLooper()).idle();
        // The list lives in the primary navigation fragment of the fragment in main_content. Its
        // rows exist only after a layout, which RecordsListFragmentTest.layout forces.
        RecyclerView categories = (RecyclerView) main.getSupportFragmentManager().findFragmentById(R.id.main_content)
                .getChildFragmentManager().getPrimaryNavigationFragment().requireView().findViewById(R.id.categoryList);
        RecordsListFragmentTest.layout(categories);
        // Every visible row whose title equals the given text gets a long press. contentEquals
        // compares the text itself, whatever CharSequence type the view holds.
        for (int i = 0; i < categories.getChildCount(); i++) {
            TextView shown = categories.getChildAt(i).findViewById(R.id.title);
            if (shown != null && title.contentEquals(shown.getText())) {
                Taps.longTap(categories.getChildAt(i).findViewById(R.id.categoryRoot));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // button1 is the dialog's positive button, the one that confirms the delete.
        Taps.tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        // Two back presses: the first leaves the categories screen, the second leaves Settings.
        main.getOnBackPressedDispatcher().onBackPressed();
        main.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void syncedSheetComesBackToASecondInstall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The first run creates the database and its defaults before the repository below opens
        // it.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // a sheet synced with Dropbox (its sync switch on) and an expense
        LedgerRepository ledger = new LedgerRepository(app, new RealmProvider(new SettingsPrefs(app)), null);
        long now = System.currentTimeMillis();
        LedgerRepository.addSheet(ledger, "Wallet", "0", "USD", true, true, now, "", 0, -1L, GroupEntity.DEFAULT, 0x3c0);
        Sheet wallet = ledger.getRealm().where(Sheet.class).findFirst();
        // The guid identifies the sheet on both installs; the final checks look the sheet up by
        // it.
        String guid = wallet.getGuid();
        GeoTag noPlace = ledger.getRealm().where(GeoTag.class).findFirst();
        ledger.insertRecord(wallet.getGuid(), AmountFormatter.Companion.splitParts(new BigDecimal("25")), now, noPlace, -2L, false, 1, "", "", "", "");
        DropboxServer server = dropbox();
        try {
            ActivityController<MainActivity> first = connectedHome(app);
            // The first sync sends the sheet and the 25 expense to the folder.
            assertEquals(app.getString(R.string.dropbox_sync_ok), sync(app, first.get()));
            // an expense added after that sync, the sheet stamped as the record editor's save stamps it, goes up with the next one
            ledger.insertRecord(wallet.getGuid(), AmountFormatter.Companion.splitParts(new BigDecimal("40")), System.currentTimeMillis(), noPlace, -2L, false, 1, "", "", "", "");
            ledger.updateSheetDate(System.currentTimeMillis(), guid);
            assertEquals(app.getString(R.string.dropbox_sync_ok), sync(app, first.get()));
            first.pause().stop().destroy();

            // The Realm path comes from the provider's configuration, so this deletes the same
            // file the ledger reads. The count check then confirms that the new install starts
            // with no sheet.
            newInstall(app, new File(new RealmProvider(new SettingsPrefs(app)).createRealmConfiguration().getPath()));
            assertEquals(0, ledger.getRealm().where(Sheet.class).count());
            // Syncing the fresh install brings the folder's sheets and records back into it.
            assertEquals(app.getString(R.string.dropbox_sync_ok), sync(app, connectedHome(app).get()));
        } finally {
            server.stop();
        }
        // the sheet under its own guid, with both expenses
        ledger.refreshRealm();
        // The refresh just before lets the ledger's Realm see what the service wrote. Two records
        // under the guid prove that both syncs' expenses arrived.
        assertEquals("Wallet", ledger.getRealm().where(Sheet.class).equalTo("guid", guid).findFirst().getTitle());
        assertEquals(2, ledger.getRealm().where(Record.class).equalTo("sheetId", guid).count());
    }

    // the first run, then two sheets that sync, "Wallet" and "Card"
    public static LedgerRepository walletAndCardSynced(Application app) {
        // Public and static so other tests can start from the same two synced sheets. It returns
        // the repository whose Realm they query.
        Robolectric.buildActivity(SplashActivity.class).setup();
        LedgerRepository ledger = new LedgerRepository(app, new RealmProvider(new SettingsPrefs(app)), null);
        for (String title : new String[] {"Wallet", "Card"}) {
            // Both sheets are added with the same arguments as the single-sheet test; only the
            // title and creation time differ.
            LedgerRepository.addSheet(ledger, title, "0", "USD", true, true, System.currentTimeMillis(), "", 0, -1L, GroupEntity.DEFAULT, 0x3c0);
        }
        return ledger;
    }

    // a transfer between two synced sheets reaches a second install with both sides linked to each other
    @Test
    public void transferComesBackLinkedToASecondInstall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LedgerRepository ledger = walletAndCardSynced(app);
        String wallet = ledger.getRealm().where(Sheet.class).equalTo("title", "Wallet").findFirst().getGuid();
        String card = ledger.getRealm().where(Sheet.class).equalTo("title", "Card").findFirst().getGuid();
        // insertLinked writes both sides of a 30 transfer and returns the guid of the wallet side.
        // The final check expects that guid on the wallet's record.
        String from = ledger.insertLinked(wallet, new BigDecimal("30"), card, new BigDecimal("30"), 1);
        DropboxServer server = dropbox();
        try {
            ActivityController<MainActivity> first = connectedHome(app);
            assertEquals(app.getString(R.string.dropbox_sync_ok), sync(app, first.get()));
            first.pause().stop().destroy();
            // The first install is simply dropped here, with no copy kept, because this test never
            // returns to it.
            newInstall(app, new File(new RealmProvider(new SettingsPrefs(app)).createRealmConfiguration().getPath()));
            assertEquals(app.getString(R.string.dropbox_sync_ok), sync(app, connectedHome(app).get()));
        } finally {
            server.stop();
        }
        ledger.refreshRealm();
        Record out = ledger.getRealm().where(Record.class).equalTo("sheetId", wallet).findFirst();
        Record in = ledger.getRealm().where(Record.class).equalTo("sheetId", card).findFirst();
        // The two lists are compared element by element. The wallet record keeps the returned
        // guid, it links to the card record, and the card record links back to it.
        assertEquals(Arrays.asList(from, in.getGuid(), out.getGuid()), Arrays.asList(out.getGuid(), out.getLinkedGuid(), in.getLinkedGuid()));
    }

    // a category and a sheet group made on one install reach the other; a record the other adds comes back
    @Test
    public void categoriesGroupsAndRecordsGoBothWays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        RealmProvider realms = new RealmProvider(new SettingsPrefs(app));
        LedgerRepository ledger = new LedgerRepository(app, realms, null);
        // The group is written directly in a transaction with the fixed id g1, so that addSheet
        // can be given it through getGroupById.
        ledger.getRealm().executeTransaction(r -> {
            GroupEntity group = new GroupEntity();
            group.id = "g1";
            group.name = "Trips";
            group.order = 2;
            r.insertOrUpdate(group);
        });
        long now = System.currentTimeMillis();
        // The sheet goes into the Trips group. The check after the second install's sync reads the
        // group name through this sheet.
        LedgerRepository.addSheet(ledger, "Rome", "0", "USD", true, true, now, "", 0, -1L, ledger.getGroupById("g1"), 0x1c0);
        String guid = ledger.getRealm().where(Sheet.class).findFirst().getGuid();
        // the category editor's save of a new category
        CategoryRepository2 categories = new CategoryRepository2(realms, new RealmRepository(realms));
        String icon = categories.findOrphans().first().getIconFilename();
        String books = RecordUtils.RecordNames.generateGuid();
        // The guid is generated here so that Books can be found by it on the other install. nextId
        // supplies the local entity id.
        categories.createCategory(categories.nextId(), books, "Books", false, icon, icon, 0, null, -1L);
        // Counted after Books exists: the first-run categories plus Books. The second install must
        // reach exactly this total.
        long categoryCount = ledger.getRealm().where(EntityBase.class).count();
        DropboxServer server = dropbox();
        File realmFile = new File(realms.createRealmConfiguration().getPath());
        // newFile creates an empty file, which keep() then overwrites with the first install's
        // Realm.
        File firstInstall = serverData.newFile("first.realm");
        try {
            // From here on, the device holds the second install, with its own first-run
            // categories.
            long firstSynced = firstSyncThenNewInstall(app, realmFile, firstInstall);
            ActivityController<MainActivity> second = connectedHome(app);
            assertEquals(app.getString(R.string.dropbox_sync_ok), sync(app, second.get()));
            ledger.refreshRealm();
            assertEquals("Books", ledger.getRealm().where(EntityBase.class).equalTo("guid", books).findFirst().getName());
            // the categories both installs made at their first run are matched by title, not doubled
            assertEquals(categoryCount, ledger.getRealm().where(EntityBase.class).count());
            assertEquals("Trips", ledger.getRealm().where(Sheet.class).equalTo("guid", guid).findFirst().group.name);
            GeoTag noPlace = ledger.getRealm().where(GeoTag.class).findFirst();
            // The second install adds a 40 expense to the Rome sheet, and updateSheetDate stamps
            // the sheet so that the next sync sends it.
            ledger.insertRecord(guid, AmountFormatter.Companion.splitParts(new BigDecimal("40")), System.currentTimeMillis(), noPlace, -2L, false, 1, "", "", "", "");
            ledger.updateSheetDate(System.currentTimeMillis(), guid);
            assertEquals(app.getString(R.string.dropbox_sync_ok), sync(app, second.get()));
            second.pause().stop().destroy();

            // the first install again, its data and last sync time back, syncs once more
            putBack(app, realms, realmFile, firstInstall, firstSynced);
            // Right after the restore, the first install has no record in the sheet, so a record
            // found afterwards can only have come from the second install.
            assertEquals(0, ledger.getRealm().where(Record.class).equalTo("sheetId", guid).count());
            assertEquals(app.getString(R.string.dropbox_sync_ok), sync(app, connectedHome(app).get()));
        } finally {
            server.stop();
        }
        ledger.refreshRealm();
        // Exactly one record shows the second install's expense arrived once and was not doubled.
        assertEquals(1, ledger.getRealm().where(Record.class).equalTo("sheetId", guid).count());
    }

    // an income category whose icon the other install changed, its title kept, is updated in place by the sync
    @Test
    public void categoryGivenANewIconOnTheOtherInstallIsUpdatedInPlace() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        RealmProvider realms = new RealmProvider(new SettingsPrefs(app));
        LedgerRepository ledger = new LedgerRepository(app, realms, null);
        LedgerRepository.addSheet(ledger, "Wallet", "0", "USD", true, true, System.currentTimeMillis(), "", 0, -1L, GroupEntity.DEFAULT, 0x3c0);
        String guid = ledger.getRealm().where(Sheet.class).findFirst().getGuid();
        CategoryRepository2 categories = new CategoryRepository2(realms, new RealmRepository(realms));
        String icon = categories.findOrphans().first().getIconFilename();
        // Two different icons are needed: the first for the original save, the second for the
        // change. findOrphans must therefore return at least two results.
        String newIcon = categories.findOrphans().get(1).getIconFilename();
        String books = RecordUtils.RecordNames.generateGuid();
        // This entity id is kept, because the final check expects the first install's record to
        // still point at it.
        long id = categories.nextId();
        // the category editor's save of a new income category, and an expense in it
        categories.createCategory(id, books, "Books", false, icon, icon, 1, null, -1L);
        GeoTag noPlace = ledger.getRealm().where(GeoTag.class).findFirst();
        // The expense refers to Books by its local entity id, so if the sync replaced Books with a
        // new entity, this reference would no longer match.
        ledger.insertRecord(guid, AmountFormatter.Companion.splitParts(new BigDecimal("25")), System.currentTimeMillis(), noPlace, id, false, 1, "", "", "", "");
        DropboxServer server = dropbox();
        File realmFile = new File(realms.createRealmConfiguration().getPath());
        File firstInstall = serverData.newFile("first.realm");
        try {
            long firstSynced = firstSyncThenNewInstall(app, realmFile, firstInstall);
            ActivityController<MainActivity> second = connectedHome(app);
            assertEquals(app.getString(R.string.dropbox_sync_ok), sync(app, second.get()));
            // the category editor's save of Books with another icon
            long secondId = categories.findByGuid(books).getEntityId();
            categories.createCategory(secondId, books, "Books", false, newIcon, newIcon, 1, null, -1L);
            assertEquals(app.getString(R.string.dropbox_sync_ok), sync(app, second.get()));
            second.pause().stop().destroy();

            // The first install returns with its sync time from before the icon change, so its
            // next sync has to take the change from the folder.
            putBack(app, realms, realmFile, firstInstall, firstSynced);
            assertEquals(app.getString(R.string.dropbox_sync_ok), sync(app, connectedHome(app).get()));
        } finally {
            server.stop();
        }
        ledger.refreshRealm();
        EntityBase synced = ledger.getRealm().where(EntityBase.class).equalTo("guid", books).findFirst();
        // Books itself with the new icon, not a bare copy made from the file: still an income category, its expense in it
        assertEquals(newIcon, synced.getIconFilename());
        assertEquals(1, synced.getStatus());
        // The record still carries the first install's id, which shows that Books kept its entity
        // id through the update.
        assertEquals(id, ledger.getRealm().where(Record.class).equalTo("sheetId", guid).findFirst().category);
    }

    // an expense and a category deleted on one install are gone on the other once both have synced
    @Test
    public void deletionReachesTheOtherInstall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        RealmProvider realms = new RealmProvider(new SettingsPrefs(app));
        LedgerRepository ledger = new LedgerRepository(app, realms, null);
        long now = System.currentTimeMillis();
        LedgerRepository.addSheet(ledger, "Wallet", "0", "USD", true, true, now, "", 0, -1L, GroupEntity.DEFAULT, 0x3c0);
        String guid = ledger.getRealm().where(Sheet.class).findFirst().getGuid();
        GeoTag noPlace = ledger.getRealm().where(GeoTag.class).findFirst();
        ledger.insertRecord(guid, AmountFormatter.Companion.splitParts(new BigDecimal("25")), now, noPlace, -2L, false, 1, "", "", "", "");
        // The 40 expense is one second older. The newer 25 expense is therefore the one the first
        // install deletes, and the 40 one must be what is left.
        ledger.insertRecord(guid, AmountFormatter.Companion.splitParts(new BigDecimal("40")), now - 1000, noPlace, -2L, false, 1, "", "", "", "");
        DropboxServer server = dropbox();
        File realmFile = new File(realms.createRealmConfiguration().getPath());
        File firstInstall = serverData.newFile("first.realm");
        // Both installs are kept aside in this test, because each must resume after the other has
        // acted.
        File secondInstall = serverData.newFile("second.realm");
        String deleted;
        try {
            long firstSynced = firstSyncThenNewInstall(app, realmFile, firstInstall);
            ActivityController<MainActivity> second = connectedHome(app);
            assertEquals(app.getString(R.string.dropbox_sync_ok), sync(app, second.get()));
            second.pause().stop().destroy();
            ledger.refreshRealm();
            assertEquals(2, ledger.getRealm().where(Record.class).equalTo("sheetId", guid).count());
            // The second install is kept with its own sync time, so it can resume after the first
            // install has deleted.
            long secondSynced = keep(app, realmFile, secondInstall);

            // the first install deletes the newer expense from the sheet's records list (the row's menu), then syncs
            putBack(app, realms, realmFile, firstInstall, firstSynced);
            // rowMenu(0) acts on the first row, the newer expense, and returns the main activity
            // that the rest of this phase uses.
            MainActivity main = RecordsListFragmentTest.rowMenu(0);
            main.getOnBackPressedDispatcher().onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            // and a category from the categories screen
            deleted = ledger.getRealm().where(EntityBase.class).notEqualTo("id", -1L).findFirst().getName();
            deleteCategory(main, deleted);
            // The delete must have taken effect on this install before the sync can carry it to
            // the folder.
            assertEquals(0, ledger.getRealm().where(EntityBase.class).equalTo("title", deleted).count());
            assertEquals(app.getString(R.string.dropbox_sync_ok), sync(app, main));

            // the second install syncs again
            putBack(app, realms, realmFile, secondInstall, secondSynced);
            assertEquals(app.getString(R.string.dropbox_sync_ok), sync(app, connectedHome(app).get()));
        } finally {
            server.stop();
        }
        ledger.refreshRealm();
        Record left = ledger.getRealm().where(Record.class).equalTo("sheetId", guid).findFirst();
        assertEquals(1, ledger.getRealm().where(Record.class).equalTo("sheetId", guid).count());
        // compareTo is used because BigDecimal.equals also compares scale: 40 and 40.00 are equal
        // only by compareTo.
        assertEquals(0, new BigDecimal("40").compareTo(AmountFormatter.Companion.fromParts(left.getIntegerPart(), left.getFractionalPart())));
        assertEquals(0, ledger.getRealm().where(EntityBase.class).equalTo("title", deleted).count());
    }

    // a category deleted on the categories screen takes its subcategory's file out of the folder too
    @Test
    public void deletedCategoryTakesItsSubcategoryFromTheFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        RealmProvider realms = new RealmProvider(new SettingsPrefs(app));
        CategoryRepository2 categories = new CategoryRepository2(realms, new RealmRepository(realms));
        String icon = categories.findOrphans().first().getIconFilename();
        String books = RecordUtils.RecordNames.generateGuid();
        categories.createCategory(categories.nextId(), books, "Books", false, icon, icon, 0, null, -1L);
        EntityBase parent = categories.getRealm().where(EntityBase.class).equalTo("guid", books).findFirst();
        String comics = RecordUtils.RecordNames.generateGuid();
        // Passing Books' entity as the parent argument makes Comics its subcategory.
        categories.createCategory(categories.nextId(), comics, "Comics", false, icon, icon, 0, parent, -1L);
        // The path is the server side of the folder: each category's file is named by its guid
        // with .plist, under Categories.
        File comicsFile = new File(serverData.getRoot(), "files/CostTrack/Categories/" + comics + ".plist");
        DropboxServer server = dropbox();
        try {
            MainActivity main = connectedHome(app).get();
            assertEquals(app.getString(R.string.dropbox_sync_ok), sync(app, main));
            // The subcategory's file must exist after the first sync, so its absence at the end
            // can only come from the delete.
            assertTrue(comicsFile.exists());
            deleteCategory(main, "Books");
            assertEquals(app.getString(R.string.dropbox_sync_ok), sync(app, main));
        } finally {
            server.stop();
        }
        // Both the deleted category's file and its subcategory's file must be gone from the
        // folder.
        assertFalse(new File(serverData.getRoot(), "files/CostTrack/Categories/" + books + ".plist").exists());
        assertFalse(comicsFile.exists());
    }

    // with auto sync switched on, the app going to the background starts a sync of the chosen folder
    @Test
    public void autoSyncStartsWhenTheAppGoesToTheBackground() {
        Application app = RuntimeEnvironment.getApplication();
        // the manifest's provider that starts the process lifecycle: Android creates it with the process, Robolectric on request
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        new SettingsPrefs(app).setFullVersion(true);
        // The last sync is set one hour back, 3600000 ms.
        new SettingsPrefs(app).setLastSyncDate(System.currentTimeMillis() - 3600000L);
        ActivityController<MainActivity> home = connectedHome(app);
        MainActivity main = home.get();
        // Settings, its synchronisation row, the sync screen's auto sync switch, then back home
        Taps.tapMenu(main, R.id.settings);
        shadowOf(Looper.getMainLooper()).idle();
        // As with the categories row, the sync row's click target is the title's grandparent.
        Taps.tap((View) main.findViewById(R.id.tVSynchroTitle).getParent().getParent());
        shadowOf(Looper.getMainLooper()).idle();
        Taps.tap(main.findViewById(R.id.switchAutoSync));
        main.getOnBackPressedDispatcher().onBackPressed();
        main.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The switch's change must have reached the settings by the time the app is back home.
        assertTrue(new SettingsPrefs(app).isAutoSyncEnabled());
        // getNextStartedService removes each intent it returns, so this loop empties the recorded
        // starts. The next intent read must then come from going to the background.
        while (shadowOf(app).getNextStartedService() != null) {
            // a sync started while the app was in the foreground is not the one looked for
        }

        // Every activity is stopped, and the splash is also destroyed. The process lifecycle
        // reports the app in the background only after a short posted delay, which idling for one
        // second lets run.
        splash.pause().stop().destroy();
        home.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SyncService.class.getName(), started.getComponent().getClassName());
        // The started intent must carry the chosen folder under the dropbox_folder_arg extra.
        assertEquals("/CostTrack", started.getStringExtra("dropbox_folder_arg"));
    }

    // another device's lock of the folder, younger than 15 minutes, stops the sync before any data moves
    @Test
    public void folderLockedByAnotherDeviceIsReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        File lock = new File(serverData.getRoot(), "files/CostTrack/lock.lock");
        lock.getParentFile().mkdirs();
        // The lock is written before the sync runs, so its age is far below the limit that the
        // method comment gives.
        Files.write(lock.toPath(), "another-device".getBytes("UTF-8"));
        DropboxServer server = dropbox();
        try {
            assertEquals(app.getString(R.string.dropbox_error_other_sync_active), sync(app, connectedHome(app).get()));
        } finally {
            server.stop();
        }
        // The lock's content is unchanged, so the sync neither removed nor took over the other
        // device's lock.
        assertEquals("another-device", new String(Files.readAllBytes(lock.toPath()), "UTF-8"));
        // No DB entry appears in the folder, which shows no data was written before the sync
        // stopped.
        assertFalse(new File(serverData.getRoot(), "files/CostTrack/DB").exists());
    }
}
