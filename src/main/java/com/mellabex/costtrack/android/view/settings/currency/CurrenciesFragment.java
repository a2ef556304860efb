/*
 * Shows the stored currencies in a searchable list and saves the tapped one as either the default
 * currency (mode 0) or the converter currency (mode 1), then navigates up with its code. onCreate
 * reads the mode and preselected code from navigation arguments, and onViewCreated finds the list
 * view and sets the toolbar. onActivityCreated then rewrites localized titles in Realm if the
 * display language changed, sorts favorites first, builds the letter-to-position index and
 * attaches the adapter. The adapter exists only after onActivityCreated, so onQueryTextChange and
 * onItemClick throw if called earlier.
 */
package com.mellabex.costtrack.android.view.settings.currency;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.tools.TopSmoothLayoutManager;
import com.mellabex.costtrack.android.view.base.FragmentDBBase;
import com.mellabex.costtrack.android.view.views.CustomRecyclerView;

import io.realm.Case;
import io.realm.OrderedRealmCollection;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavArgsLazy;
import unnamed.CurrenciesFragmentArgs;
import unnamed.CurrencyEntity;
import unnamed.CurrencyAdapter;
import unnamed.LedgerRepository;
import unnamed.AndroidUtils;
import unnamed.SettingsPrefs;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import unnamed.SectionIndex;

public final class CurrenciesFragment extends FragmentDBBase implements SearchView.OnQueryTextListener, CurrencyAdapter.ItemListener,
        View.OnClickListener {

    /**
     * Mode 1 picks the converter currency. In onItemClick mode 0 picks the default currency and
     * any other value saves nothing; in onActivityCreated any mode other than 1 falls back to the
     * default currency.
     */
    public int pickerMode;
    /**
     * Code to scroll to when the list opens; an empty string makes onActivityCreated read it from
     * the settings for the current mode.
     */
    public String selectedCode;
    /**
     * Stands in for a null search text, so a null query takes the empty-text branch and shows the
     * unfiltered collection.
     */
    public final String emptyText = "";
    public CurrencyAdapter adapter;
    /**
     * Emptied by clearCaches whenever the view is destroyed.
     */
    public final LinkedHashMap cachedEntries = new LinkedHashMap<>();
    /**
     * All currencies sorted favorites first, then by full title; assigned in onActivityCreated,
     * and every read throws if that has not run yet.
     */
    public RealmResults<CurrencyEntity> currencies;
    public CustomRecyclerView currencyList;
    /**
     * Holds the ordered section letters and a letter-to-position map, filled in onActivityCreated;
     * the map is handed to the adapter.
     */
    public final SectionIndex sectionIndex = new SectionIndex();
    /**
     * Resolves CurrenciesFragmentArgs from the fragment's argument Bundle on first getValue(),
     * which throws IllegalStateException if the fragment has no arguments.
     */
    public final NavArgsLazy args;

    public CurrenciesFragment() {
        selectedCode = "";
        args = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(CurrenciesFragmentArgs.class), new CurrenciesFragmentArguments(this));
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View currencyListView = view.findViewById(R.id.currencyList);
        Intrinsics.checkNotNullExpressionValue(currencyListView, "view.findViewById(R.id.currencyList)");
        // onActivityCreated relies on this field being set here to attach the layout manager and
        // adapter.
        this.currencyList = (CustomRecyclerView) currencyListView;
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        // Making the toolbar the support action bar lets the search menu inflated in
        // onCreateOptionsMenu appear in it.
        getMainActivity().setSupportActionBar(toolbar);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty selectedCurrency argument makes onActivityCreated take the code from the stored
        // settings instead.
        this.pickerMode = ((CurrenciesFragmentArgs) args.getValue()).mode;
        this.selectedCode = ((CurrenciesFragmentArgs) args.getValue()).selectedCurrency;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_currencies, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearCaches();
    }

    @Override
    public final void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        inflater.inflate(R.menu.search_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.searchActionItem);
        Intrinsics.checkNotNullExpressionValue(searchItem, "searchItem");
        String searchEntries = this.getString(R.string.search_entries);
        Intrinsics.checkNotNullExpressionValue(searchEntries, "getString(R.string.search_entries)");
        // Hands the search item, its hint text and this fragment (the OnQueryTextListener) to the
        // base class's setupSearchView.
        setupSearchView(searchItem, searchEntries, this);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final void onItemClick(int position, @NonNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        int id = view.getId();
        // Only a tap on the row root selects a currency; taps on other views reported to this
        // listener are ignored.
        if (id == R.id.currencyItemRoot) {
            CurrencyAdapter currencyAdapter = this.adapter;
            CurrencyEntity currency = null;
            if (currencyAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            // When the adapter data is not valid, currency stays null and checkNotNull below
            // throws instead of saving anything.
            if (currencyAdapter.isDataValid()) {
                currency = (CurrencyEntity) currencyAdapter.items.get(position);
            }
            Intrinsics.checkNotNull(currency);
            String curencyCode = currency.getCode();
            FragmentActivity activity = this.getActivity();
            Intrinsics.checkNotNull(activity);
            SettingsPrefs settings = new SettingsPrefs(activity);
            int mode = this.pickerMode;
            // Mode 0 stores the default currency and mode 1 the converter currency; any other mode
            // stores nothing but still returns the code.
            if (mode != 0) {
                if (mode == 1) {
                    Intrinsics.checkNotNullParameter(curencyCode, "<set-?>");
                    settings.setConverterCurrencyCode(curencyCode);
                }
            } else {
                Intrinsics.checkNotNullParameter(curencyCode, "<set-?>");
                settings.setDefaultCurrency(curencyCode);
            }

            // The picked code goes back under "selectedCurrency" along with the value 100 passed
            // to navigateUpWithResult.
            Bundle data = new Bundle();
            data.putString("selectedCurrency", curencyCode);
            AndroidUtils.navigateUpWithResult(this, 100, data);
        }
    }

    @Override
    public final boolean onQueryTextSubmit(@Nullable String query) {
        // Returning false leaves submit to the SearchView's default handling; filtering already
        // happens on each text change.
        return false;
    }

    @Override
    public final boolean onQueryTextChange(@Nullable String newText) {
        // The adapter is created in onActivityCreated, so a query arriving before then throws.
        CurrencyAdapter currencyAdapter = this.adapter;
        RealmResults results = null;
        if (currencyAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        if (newText == null) {
            newText = emptyText;
        }

        Intrinsics.checkNotNullParameter(newText, "newText");
        boolean isEmpty = newText.length() == 0;
        // Every query is run against the adapter's currencies collection rather than against the
        // previous filtered result.
        OrderedRealmCollection<CurrencyEntity> items = currencyAdapter.currencies;
        // Empty text restores the whole collection.
        if (isEmpty) {
            currencyAdapter.updateData(items);
        } else {
            currencyAdapter.updateData(items);
            RealmQuery<CurrencyEntity> q = items.where();
            if (q != null) {
                Locale locale = Locale.ROOT;
                Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
                // The text is lowercased with Locale.ROOT and matched case-insensitively against
                // fullTitleNormalized or title; for example, "EUR" becomes "eur" and matches any
                // currency whose normalized full title or title contains it.
                String normalizedText = newText.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(normalizedText, "this as java.lang.String).toLowerCase(locale)");
                q.contains("fullTitleNormalized", normalizedText, Case.INSENSITIVE);
                q.or();
                String titleText = newText.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(titleText, "this as java.lang.String).toLowerCase(locale)");
                q.contains("title", titleText, Case.INSENSITIVE);
                // results stays null only when where() returned null, and the adapter then keeps
                // the unfiltered items.
                results = q.findAll();
            }

            if (results != null) {
                currencyAdapter.updateData(results);
            }
        }

        // Returning true marks the text change as handled.
        currencyAdapter.notifyDataSetChanged();
        return true;
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = this.getActivity();
        Intrinsics.checkNotNull(activity);
        SettingsPrefs settings = new SettingsPrefs(activity);
        String firstLetter = "";
        // An empty preselected code falls back to the stored converter currency in mode 1,
        // otherwise to the stored default currency.
        if (Intrinsics.areEqual(this.selectedCode, "")) {
            String code;
            if (this.pickerMode == 1) {
                code = settings.getConverterCurrency();
            } else {
                code = settings.getDefaultCurrency();
            }
            this.selectedCode = code;
        }

        // The stored value is the display language name saved after the last title refresh; it is
        // compared with the language of the configuration's first locale.
        String currentLocale = settings.getCurrentLocale();
        Locale locale;
        // API 24 and later expose a locale list; older versions only have the single locale field.
        if (Build.VERSION.SDK_INT >= 24) {
            locale = this.getResources().getConfiguration().getLocales().get(0);
            Intrinsics.checkNotNullExpressionValue(locale, "{\n            resources.\u2026.locales.get(0)\n        }");
        } else {
            locale = this.getResources().getConfiguration().locale;
            Intrinsics.checkNotNullExpressionValue(locale, "{\n            resources.\u2026guration.locale\n        }");
        }

        // Compares language names as getDisplayLanguage() returns them, so any change in that
        // name, including a change of default locale, triggers the refresh.
        boolean sameLocale = Intrinsics.areEqual(currentLocale, locale.getDisplayLanguage());
        Sort ascending = Sort.ASCENDING;
        // The display language changed: refresh the localized currency data.
        if (!sameLocale) {
            LedgerRepository repository = this.getRepository();
            // Everything up to commitTransaction() runs in one Realm transaction, so the rewritten titles are
            // committed together.
            repository.getRealm().beginTransaction();
            // Queried after beginTransaction so the entities can be modified inside the open
            // transaction.
            RealmResults storedCurrencies = repository.getRealm().where(CurrencyEntity.class).findAll().sort("fullTitle", ascending);
            try {
                // Currency.getInstance throws IllegalArgumentException for a locale whose country
                // has no ISO currency; the catch then skips the whole loop, but the transaction
                // still commits and the language is still saved.
                String defaultLocaleCurrency = Currency.getInstance(repository.getLocale()).getCurrencyCode();
                if (!storedCurrencies.isEmpty()) {
                    Iterator iterator = storedCurrencies.iterator();
                    while (iterator.hasNext()) {
                        CurrencyEntity currency = (CurrencyEntity) iterator.next();
                        // A currency the repository has no name for keeps its code as the title;
                        // for example, code "XYZ" gets title "XYZ".
                        String name = repository.getCurrencyName(currency.getCode());
                        if (name == null) {
                            name = currency.getCode();
                        }
                        Intrinsics.checkNotNullParameter(name, "<set-?>");
                        currency.setFullTitle(name);
                        String fullTitle = currency.getFullTitle();
                        Locale defaultLocale = Locale.getDefault();
                        Intrinsics.checkNotNullExpressionValue(defaultLocale, "getDefault()");
                        // The lowercased copy is the field the search matches against alongside
                        // title.
                        String normalizedTitle = fullTitle.toLowerCase(defaultLocale);
                        Intrinsics.checkNotNullExpressionValue(normalizedTitle, "this as java.lang.String).toLowerCase(locale)");
                        currency.setFullTitleNormalized(normalizedTitle);
                        String code = currency.getCode();
                        Intrinsics.checkNotNullExpressionValue(defaultLocaleCurrency, "defaultLocaleCurrency");
                        // Recomputed from the repository locale's currency code; this flag drives
                        // the favorites-first sort and where the section index starts.
                        currency.isFavorite = repository.isFavoriteCurrency(code, defaultLocaleCurrency);
                    }
                }
            } catch (IllegalArgumentException e) {
            }
            // Writes the modified entities back in the same transaction before the commit.
            repository.getRealm().insertOrUpdate(storedCurrencies);
            repository.getRealm().commitTransaction();
            String displayLanguage = locale.getDisplayLanguage();
            Intrinsics.checkNotNullExpressionValue(displayLanguage, "locale.displayLanguage");
            // Saving the current language name makes later openings skip the refresh until the
            // language changes again.
            settings.setCurrentLocale(displayLanguage);
        }

        RealmResults allCurrencies = this.getRepository().getRealm().where(CurrencyEntity.class).findAll();
        Sort descending = Sort.DESCENDING;
        // isFavorite descending puts favorites first, and each group is ordered by title; for
        // example, favorites "Euro" and "US Dollar" lead, then "Afghan Afghani" and the rest.
        this.currencies = allCurrencies.sort(new String[]{"isFavorite", "fullTitle"}, new Sort[]{descending, ascending});
        RealmQuery q = this.getRepository().getRealm().where(CurrencyEntity.class);
        q.equalTo("isFavorite", Boolean.TRUE);
        // The favorite count is the index where the non-favorite alphabetical run begins in the
        // sorted list.
        RealmResults favorites = q.findAll();
        RealmResults<CurrencyEntity> list = this.currencies;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currencies");
            throw null;
        }
        // One pass collects each row's title (null becomes "") and the index of the selected code;
        // with no match the list scrolls to position 0, and with several matches the last one
        // wins.
        int listSize = list.size();
        String[] strArray = new String[listSize];
        int selectedIndex = 0;

        for (int j = 0; j < listSize; ++j) {
            RealmResults<CurrencyEntity> current = this.currencies;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currencies");
                throw null;
            }
            CurrencyEntity currency = (CurrencyEntity) current.get(j);
            if (Intrinsics.areEqual(currency != null ? currency.getCode() : null, this.selectedCode)) {
                selectedIndex = j;
            }

            current = this.currencies;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currencies");
                throw null;
            }
            currency = (CurrencyEntity) current.get(j);
            String title;
            if (currency == null || (title = currency.getFullTitle()) == null) {
                title = "";
            }
            strArray[j] = title;
        }

        int favoritesCount = favorites.size();
        SectionIndex index = this.sectionIndex;
        Object positions = index.positions;
        // Map each first letter after the favorites to the position where it starts.
        if (listSize > favoritesCount) {
            // The first non-favorite row opens the first section if its title is non-empty; for
            // example, with 2 favorites and titles [Euro, US Dollar, Afghan Afghani, Albanian Lek,
            // Bahraini Dinar], "A" maps to 2.
            boolean hasTitle = strArray[favoritesCount].length() > 0;
            Serializable letters = index.letters;
            if (hasTitle) {
                String firstChar = String.valueOf(StringsKt.first(strArray[favoritesCount]));
                Locale defaultLocale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(defaultLocale, "getDefault()");
                firstLetter = firstChar.toUpperCase(defaultLocale);
                Intrinsics.checkNotNullExpressionValue(firstLetter, "this as java.lang.String).toUpperCase(locale)");
                ((ArrayList) letters).add(firstLetter);
                ((HashMap) positions).put(firstLetter, favoritesCount);
            }

            // A later row adds a section only when its uppercased initial differs from the last
            // recorded letter, so in the example "B" maps to 4 and "Albanian Lek" adds nothing.
            for (int k = favoritesCount + 1; k <= listSize - 1; ++k) {
                if (strArray[k].length() > 0) {
                    String firstChar = String.valueOf(StringsKt.first(strArray[k]));
                    Locale defaultLocale = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(defaultLocale, "getDefault()");
                    String letter = firstChar.toUpperCase(defaultLocale);
                    Intrinsics.checkNotNullExpressionValue(letter, "this as java.lang.String).toUpperCase(locale)");
                    if (!Intrinsics.areEqual(letter, firstLetter)) {
                        ((HashMap) positions).put(letter, k);
                        ((ArrayList) letters).add(letter);
                        firstLetter = letter;
                    }
                }
            }
        }

        HashMap map = (HashMap) positions;
        FragmentActivity adapterActivity = this.getActivity();
        Intrinsics.checkNotNull(adapterActivity);
        RealmResults<CurrencyEntity> items = this.currencies;
        if (items == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currencies");
            throw null;
        }
        String selected = this.selectedCode;
        // The adapter gets the sorted results, this fragment as item listener and the preselected
        // code; the section map is assigned right after.
        CurrencyAdapter currencyAdapter = this.adapter = new CurrencyAdapter(adapterActivity, items, this, selected);
        Intrinsics.checkNotNullParameter(map, "map");
        currencyAdapter.sectionPositions = map;

        RecyclerView recyclerView = this.currencyList;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currencyList");
            throw null;
        }
        FragmentActivity layoutActivity = this.getActivity();
        Intrinsics.checkNotNull(layoutActivity);
        // The layout manager is attached before the adapter and before the scroll below.
        recyclerView.setLayoutManager(new TopSmoothLayoutManager(layoutActivity));

        recyclerView = this.currencyList;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currencyList");
            throw null;
        }
        CurrencyAdapter listAdapter = this.adapter;
        if (listAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        recyclerView.setAdapter(listAdapter);

        recyclerView = this.currencyList;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currencyList");
            throw null;
        }
        // Brings the preselected currency into view when the list first appears.
        recyclerView.scrollToPosition(selectedIndex);
    }

    @Override
    public final void onClick(@NonNull View view) {
        // Only the non-null check runs here; the click is not otherwise handled.
        Intrinsics.checkNotNullParameter(view, "view");
    }

    @Override
    public final void clearCaches() {
        // Called from onDestroyView, so cached entries do not outlive the view.
        this.cachedEntries.clear();
    }

}
