/*
 * Reacts to a change signal from the record-add screen by opening location selection for the
 * fragment's current place. The payload is only cast to Unit and otherwise ignored. The navigation
 * arguments carry the place id, an excluded place id of 0 and request code 104.
 */
package unnamed;

import android.os.Bundle;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.recordadd.RecordAddFragment;

public final class OpenLocationListener implements ChangeObserver {
    public final RecordAddFragment fragment;

    public OpenLocationListener(RecordAddFragment recordAddFragment) {
        this.fragment = recordAddFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Unit unit = (Unit) obj;
        int i = RecordAddFragment.BALANCE_ITEM;
        RecordAddFragment recordAddFragment = this.fragment;
        NullChecks.checkParameter(recordAddFragment, "this$0");
        long placeId = recordAddFragment.place.getId();
        Bundle bundle = new Bundle();
        bundle.putLong("placeId", placeId);
        bundle.putLong("excludePlaceId", 0);
        bundle.putInt("fragment:requestCode", 104);
        // The request code is kept both in the arguments and on the fragment, so the two must stay
        // equal.
        recordAddFragment.requestCode = 104;
        AndroidUtils.getNavController(recordAddFragment).navigate(R.id.selectLocationAction, bundle, null);
    }
}
