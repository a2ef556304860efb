/*
 * Single LiveData observer whose type selects what an emitted value updates: a record lookup, the
 * location screen's create-venue row, the record screen's sheet picker, or a sectioned sheet list
 * adapter. The value and target are cast to the types that branch expects, so a mismatched pair
 * fails with ClassCastException when the value arrives.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.recordadd.RecordAddFragment;
import com.mellabex.costtrack.android.view.recordadd.SheetInfoFragment;
import com.mellabex.costtrack.android.view.recordadd.location.LocationFragment;

import java.util.Arrays;
import java.util.Map;

import io.realm.RealmResults;

public final class FragmentObserver implements Observer {
    public final int type;
    public final Object target;

    public FragmentObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        int type = this.type;
        Object target = this.target;
        // Any type other than 0 or 1 falls to the adapter branch, so an unknown type is treated as
        // a sections update.
        // Type 3, the sheet picker, has its own case.
        switch (type) {
            case 0:
                RecordAddFragment recordAddFragment = (RecordAddFragment) target;
                String recordKey = (String) value;
                LedgerRepository repository = recordAddFragment.getRepository();
                // A key with no matching record ends the call. For a match, the guid, sheet id and
                // created date are read and the call returns.
                Record findRecord = repository.findRecord(recordKey);
                if (findRecord != null) {
                    findRecord.getGuid();
                    findRecord.getSheetId();
                    findRecord.getCreatedDate();
                    return;
                }
                return;
            case 1:
                LocationFragment locationFragment = (LocationFragment) target;
                String venueName = (String) value;
                TextView textView = (TextView) locationFragment.findCachedView(R.id.create);
                String string = locationFragment.getString(R.string.location_vc_create_venue);
                // The venue name fills the single placeholder in the localized create-venue
                // string.
                String format = String.format(string, Arrays.copyOf(new Object[]{venueName}, 1));
                textView.setText(format);
                LinearLayout linearLayout = (LinearLayout) locationFragment.findCachedView(R.id.createPlace);
                // 0 and 8 are View.VISIBLE and View.GONE, so an empty name hides both the create
                // row and its divider.
                linearLayout.setVisibility(venueName.length() > 0 ? 0 : 8);
                ImageView imageView = (ImageView) locationFragment.findCachedView(R.id.dividerCreate);
                imageView.setVisibility(venueName.length() > 0 ? 0 : 8);
                return;
            case 3:
                // The record screen's sheet picker: every sheet, the one the record is in marked.
                SheetInfoFragment sheetInfoFragment = (SheetInfoFragment) target;
                RealmResults<Sheet> sheets = (RealmResults<Sheet>) value;
                SheetAdapter sheetAdapter = new SheetAdapter(0);
                for (Sheet sheet : sheets) {
                    if (sheet.getGuid().equals(sheetInfoFragment.sheetId.getValue())) {
                        // Recorded before the add, so items.size() is the index this sheet is
                        // about to take. If the third sheet matches, the position is 2; when
                        // several match, the last one wins.
                        sheetAdapter.selectedPosition = sheetAdapter.items.size();
                    }
                    sheetAdapter.items.add(new SheetAdapter.SheetInfo(sheet.getTitle(), sheet.getCurrency()));
                }
                sheetAdapter.itemClickListener = new SheetInfoSelectionHandler(sheetInfoFragment, sheets, sheetAdapter);
                ((RecyclerView) sheetInfoFragment.findCachedView(R.id.sheetList)).setAdapter(sheetAdapter);
                return;
            default:
                SheetListAdapter sheetsAdapter = (SheetListAdapter) target;
                Map map = (Map) value;
                SectionedAdapterData sectionedAdapterData = new SectionedAdapterData(map);
                // The diff runs from the adapter's current data to the new sections, and its item
                // changes are sent to the adapter. Only then is dataHolder replaced, since the old
                // data must still be there for the comparison.
                DiffUtil.calculateDiff(new SheetListAdapter.SheetDiffCallback(sheetsAdapter.dataHolder, sectionedAdapterData)).dispatchUpdatesTo(new AdapterListUpdateCallback(sheetsAdapter));
                sheetsAdapter.dataHolder = sectionedAdapterData;
                return;
        }
    }
}
