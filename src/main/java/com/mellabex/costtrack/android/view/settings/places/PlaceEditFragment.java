/*
 * Edits a stored place's name and description through a data-bound text input screen whose values
 * live in PlaceViewModel. The constructor only sets up lazies, so the view model and the place id
 * from the navigation args are first read once the view is built. onCreateView binds the layout to
 * that view model, and onViewCreated installs the toolbar and watches the name. Choosing the save
 * item writes the place in a Realm transaction, touches each sheet holding records at that place,
 * restamps those records and navigates up.
 */
package com.mellabex.costtrack.android.view.settings.places;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.base.NavigationFragment;

import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.DateTimeUtils;
import unnamed.TextInputBinding;
import unnamed.GeoTag;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import androidx.navigation.NavArgsLazy;
import unnamed.EntryDao;
import unnamed.PlaceEditArgs;
import unnamed.PlaceNameObserver;
import unnamed.PlaceUpdate;
import unnamed.PlaceViewModel;
import unnamed.Record;
import unnamed.CategoryRepository;
import unnamed.RecordRepository;
import unnamed.RecordsTimestampUpdate;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import unnamed.SheetBalanceService;

public final class PlaceEditFragment extends NavigationFragment {
    /**
     * Resolved once and then shared by onCreateView, onViewCreated and the save handler, so all
     * three work on the same PlaceViewModel.
     */
    public final Lazy viewModelDelegate;

    public final NavArgsLazy navArgsDelegate;

    public PlaceEditFragment() {
        // The mapper reads navArgsDelegate only when invoked, so it can be created before that
        // field is assigned.
        PlaceEditFragment$NavArgsMapper factory = new PlaceEditFragment$NavArgsMapper(this);

        viewModelDelegate = LazyKt.lazy(new PlaceEditFragment$ViewModelInitializer(this, factory));

        navArgsDelegate = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(PlaceEditArgs.class), new PlaceEditFragment$ArgumentsGetter(this));

    }

    /**
     * Cleared together with the view, so it holds no views past onDestroyView.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        clearCaches();
    }

    @Override
    public final void clearCaches() {
        viewCache.clear();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        super.onViewCreated(view, savedInstanceState);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        getMainActivity().setSupportActionBar(toolbar);

        PlaceViewModel viewModel = (PlaceViewModel) viewModelDelegate.getValue();

        PlaceNameObserver observer = new PlaceNameObserver(this, 2);
        viewModel.placeName.observe(getViewLifecycleOwner(), observer);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        TextInputBinding binding = TextInputBinding.inflate(inflater, container, false);

        binding.setViewModel((PlaceViewModel) viewModelDelegate.getValue());
        // With a lifecycle owner set, the binding's LiveData expressions update the inputs while
        // the view is alive.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        View root = binding.getRoot();


        return root;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Only the save item is handled here; every other item goes to the superclass.
        if (item.getItemId() != R.id.saveButton) {
            return super.onOptionsItemSelected(item);
        }


        PlaceViewModel viewModel = (PlaceViewModel) viewModelDelegate.getValue();

        String placeName = (String) viewModel.placeName.getValue();

        // With no name, nothing is written, but the screen still navigates up below.
        if (placeName != null) {
            String placeDescription = (String) viewModel.placeDescription.getValue();

            // A missing description is stored as empty text.
            if (placeDescription == null) {
                placeDescription = "";
            }

            // Write the new name and description to the stored place
            EntryDao placeDao = viewModel.placesRepository.placeDao;
            // The place is looked up by id in the DAO's Realm; if none matches, the update is
            // skipped, while the records below are still processed.
            RealmQuery query = placeDao.getRealm().where(GeoTag.class);
            long placeId = viewModel.placeId;
            GeoTag place = (GeoTag) query.equalTo("id", placeId).findFirst();
            if (place != null) {
                placeDao.getRealm().executeTransaction(new PlaceUpdate(place, placeName, placeDescription));
            }

            // Refresh each sheet that has records at this place, then stamp those records
            SheetBalanceService balanceService = viewModel.sheetsRepository;
            RecordRepository recordRepository = balanceService.recordsRepository;
            RealmResults<Record> records = recordRepository.findRecordsByGeoTag(placeId);
            // The capacity comes from the records' size. E.g. records in sheets A, A and B give
            // [A, A, B], and distinct yields [A, B], so each sheet is touched once.
            ArrayList sheetIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(records, 10));
            Iterator iterator = records.iterator();
            while (iterator.hasNext()) {
                sheetIds.add(((Record) iterator.next()).getSheetId());
            }
            for (String sheetId : (List<String>) CollectionsKt.distinct(sheetIds)) {
                balanceService.touchSheet(sheetId);
            }
            CategoryRepository recordDao = recordRepository.recordDAO;
            long now = DateTimeUtils.nowMillis();
            // Every matched record gets the same time value, read once before the transaction.
            recordDao.getRealm().executeTransaction(new RecordsTimestampUpdate(records, recordDao, now));


        }


        // Runs after a save and also when the name is null; returning true marks the item as
        // consumed.
        navigateUp();
        return true;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.save_menu, menu);
    }
}
