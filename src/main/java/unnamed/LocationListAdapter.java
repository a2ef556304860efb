/*
 * A RecyclerView adapter that lists GeoTag items, showing each one's name and address in a
 * location_list_item row. The list starts empty, and getItemCount reads the public items field
 * directly. Each bind attaches a click listener and a context-menu listener that capture that
 * row's GeoTag, so callbacks act on the item currently shown.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;

import java.util.List;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LocationListAdapter extends RecyclerView.Adapter {
    /**
     * Replaced whole by callers; positions passed to onBindViewHolder must be below its size.
     */
    public List<? extends GeoTag> items;
    public final Function1<GeoTag, Unit> onItemClick;
    public final Function1<GeoTag, Unit> onItemContextMenu;

    public LocationListAdapter(Function1<? super GeoTag, Unit> actionCallback, Function1<? super GeoTag, Unit> actionCallback2) {
        // Only the click callback is null-checked; the context-menu callback is stored as given.
        Intrinsics.checkNotNullParameter(actionCallback, "listener");
        this.onItemClick = (Function1<GeoTag, Unit>) actionCallback;
        this.onItemContextMenu = (Function1<GeoTag, Unit>) actionCallback2;
        // The empty list means zero rows until items is assigned.
        this.items = EmptyList.INSTANCE;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        ViewHolder viewHolder2 = (ViewHolder) viewHolder;
        GeoTag geoTag = this.items.get(position);
        // Stores the bound position as an Integer tag on the row root.
        viewHolder2.root.setTag(Integer.valueOf(position));
        // New listeners on every bind keep a recycled holder from acting on its previous item.
        viewHolder2.root.setOnClickListener(new LocationClickListener(this, geoTag));
        viewHolder2.root.setOnCreateContextMenuListener(new LocationContextMenuListener(this, geoTag));
        TextView nameView = viewHolder2.nameView;
        String name = geoTag.getName();
        nameView.setText(name);
        TextView addressView = viewHolder2.addressView;
        String address = geoTag.getAddress();
        addressView.setText(address);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches rows itself; the parent only
        // supplies layout parameters.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.location_list_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "v");
        return new ViewHolder(inflate);
    }

    /**
     * Looks up the three row views once per holder, so binding does no view lookups.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView addressView;
        public final TextView nameView;
        public final LinearLayout root;

        public ViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.place_root);
            // Throws if the inflated layout lacks place_root; the cast below also needs it to be a
            // LinearLayout.
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.place_root)");
            this.root = (LinearLayout) findViewById;
            View findViewById2 = view.findViewById(R.id.place_name);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.place_name)");
            this.nameView = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.place_address);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.place_address)");
            this.addressView = (TextView) findViewById3;
        }
    }
}
