/*
 * Tests the category editor opened from the categories list's add button. A saved category must be
 * stored with an icon and listed; a parent picked in the editor must be stored as its parent; a
 * name equal to an existing one in any case must be refused; and a gallery picture must become a
 * custom icon. The helpers build on CategoriesFragmentTest.openCategories, and shown reports the
 * current navigation screen so each step can assert which editor is visible. save types a name,
 * taps the first real icon cell and saves; other tests use it too. Each test opens the app's Realm
 * through realm() and closes it at the end.
 */
package com.mellabex.costtrack.android.view.settings.categories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.Taps;
import com.mellabex.costtrack.android.data.category.customicon.AddCustomIconFragment;
import com.mellabex.costtrack.android.view.main.MainActivity;
import com.mellabex.costtrack.android.view.recordslist.RecordsListFragmentTest;
import com.mellabex.costtrack.android.view.splash.SplashActivity;

import io.realm.Realm;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.CategoryIcon;
import unnamed.CategoryIconsAdapter;
import unnamed.EntityBase;
import unnamed.RealmProvider;
import unnamed.SettingsPrefs;

/** Adding a category (J26): the categories list's add button, a name and an icon, then save. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CategoryAddFragmentTest {
    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Same lookup as in CategoriesFragmentTest: the primary navigation fragment under the fragment
     * in main_content.
     */
    static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_content)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The categories list's add button: the editor of a new category. */
    private static MainActivity openNewCategory() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The RecyclerView returned by openCategories leads back to its activity through the
        // fragment that holds it.
        MainActivity main = (MainActivity) FragmentManager.findFragment(CategoriesFragmentTest.openCategories()).requireActivity();
        Taps.tapMenu(main, R.id.addButton);
        idle();
        assertTrue(String.valueOf(shown(main)), shown(main) instanceof CategoryAddFragment);
        return main;
    }

    /** Types the name, taps the grid's first icon (after the section titles and the add button), saves. */
    public static void save(MainActivity main, String name) {
        Taps.type((EditText) main.findViewById(R.id.edtNewName), name);
        RecyclerView icons = main.findViewById(R.id.categoryIcons);
        RecordsListFragmentTest.layout(icons);
        // The adapter's items mix section titles and an add cell with icons, and only a
        // CategoryIcon item is an icon that can be picked.
        List<?> items = ((CategoryIconsAdapter) icons.getAdapter()).items;
        for (int i = 0; i < icons.getChildCount(); i++) {
            View cell = icons.getChildAt(i);
            // Each child's adapter position is used to index items, since the laid-out children
            // need not begin at item 0.
            if (items.get(icons.getChildAdapterPosition(cell)) instanceof CategoryIcon) {
                Taps.tap(cell);
                // Stops after the first icon so that exactly one is selected.
                break;
            }
        }
        idle();
        Taps.tapMenu(main, R.id.saveButton);
        idle();
    }

    private static Realm realm() {
        return Realm.getInstance(new RealmProvider(new SettingsPrefs(RuntimeEnvironment.getApplication()))
                .createRealmConfiguration());
    }

    @Test
    public void addedCategoryIsStoredAndListed() {
        MainActivity main = openNewCategory();
        save(main, "Books");

        Realm realm = realm();
        EntityBase stored = realm.where(EntityBase.class).equalTo("title", "Books").findFirst();
        // Built-in icons are stored under the categories/ path, so this shows that one was picked.
        assertTrue(stored.getIconFilename(), stored.getIconFilename().startsWith("categories/"));
        // A successful save returns to the categories list.
        assertTrue(String.valueOf(shown(main)), shown(main) instanceof CategoriesFragment);
        List<String> titles = CategoriesFragmentTest.shownTitles((RecyclerView) shown(main).requireView().findViewById(R.id.categoryList), new ArrayList<>());
        assertTrue(titles.toString(), titles.contains("Books"));
        realm.close();
    }

    /** The parent row opens the categories to pick from; the new category is saved under the one picked. */
    @Test
    public void aSubcategoryIsSavedUnderThePickedParent() {
        MainActivity main = openNewCategory();
        Taps.tap(main.findViewById(R.id.subcategoryContainer));
        idle();
        RecyclerView list = main.findViewById(R.id.categoryList);
        RecordsListFragmentTest.layout(list);
        // the first section title, then its first category
        String parent = String.valueOf(((TextView) list.getChildAt(1).findViewById(R.id.title)).getText());
        Taps.tap(list.getChildAt(1));
        idle();
        // The editor's parent row now shows the name of the picked category.
        assertEquals(parent, String.valueOf(((TextView) main.findViewById(R.id.subcategoryName)).getText()));
        save(main, "Comics");

        Realm realm = realm();
        assertEquals(parent, realm.where(EntityBase.class).equalTo("title", "Comics").findFirst().getParent().getName());
        realm.close();
    }

    @Test
    public void aNameAlreadyTakenIsRefused() {
        MainActivity main = openNewCategory();
        Realm realm = realm();
        // The name of any listed category serves as the taken one.
        String taken = realm.where(EntityBase.class).notEqualTo("id", -1L).findFirst().getName();
        long count = realm.where(EntityBase.class).count();
        // names compare without case
        save(main, taken.toUpperCase());

        // A refused save leaves the editor open and adds no category.
        assertTrue(String.valueOf(shown(main)), shown(main) instanceof CategoryAddFragment);
        assertEquals(count, realm.where(EntityBase.class).count());
        realm.close();
    }

    @Test
    public void aPictureFromTheGalleryBecomesTheCategorysIcon() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        RecyclerView list = CategoriesFragmentTest.openCategories();
        MainActivity main = (MainActivity) FragmentManager.findFragment(list).requireActivity();
        List<View> rows = new ArrayList<>();
        String title = CategoriesFragmentTest.shownTitles(list, rows).get(0);
        Taps.tap(rows.get(0));
        idle();
        // the grid's add cell opens the custom icon screen; its gallery button asks for a picture
        RecyclerView icons = main.findViewById(R.id.categoryIcons);
        for (int i = 0; i < icons.getChildCount(); i++) {
            if (((CategoryIconsAdapter) icons.getAdapter()).items.get(i) instanceof CategoryIconsAdapter.AddItem) {
                Taps.tap(icons.getChildAt(i));
            }
        }
        idle();
        assertTrue(String.valueOf(shown(main)), shown(main) instanceof AddCustomIconFragment);
        Taps.tap(main.findViewById(R.id.gallery));
        // Robolectric records the started activity instead of launching it, so the test can answer
        // it with a result.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Writes a 64 by 64 solid red PNG to the cache directory as the picture the gallery
        // returns.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        Bitmap red = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the file's URI as the picker's successful result.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Lays out the whole window so the views changed by the result have sizes before the save.
        RecordsListFragmentTest.layout(main.getWindow().getDecorView());
        // The first save leaves the custom icon screen and returns to the category editor; the
        // second save stores the category.
        Taps.tapMenu(main, R.id.saveButton);
        idle();
        assertTrue(String.valueOf(shown(main)), shown(main) instanceof CategoryAddFragment);
        Taps.tapMenu(main, R.id.saveButton);
        idle();

        Realm realm = realm();
        String icon = realm.where(EntityBase.class).equalTo("title", title).findFirst().getIconFilename();
        // A custom icon is stored as a file path containing category_icon, unlike the categories/
        // path of built-in icons.
        assertTrue(icon, icon.contains("category_icon"));
        // the icon file holds the picked picture (red, as a JPEG keeps it)
        Bitmap saved = BitmapFactory.decodeFile(icon);
        // Reads the centre pixel; because JPEG shifts colours slightly, a red channel above 240
        // and a green channel below 16 count as red.
        int middle = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
        assertTrue(Integer.toHexString(middle), Color.red(middle) > 240 && Color.green(middle) < 16);
        realm.close();
    }
}
