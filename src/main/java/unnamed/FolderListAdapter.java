/*
 * RecyclerView adapter that shows a list of sheet entities as folder rows, each with its name, its
 * path and a divider. A click on a row goes to the shared listener, with the row's position as the
 * view tag. View mode 1 indents each row by its depth. View mode 0 shows an extra create control
 * under the last row in place of its divider. updateItems replaces the list wholesale and redraws
 * every row.
 */
package unnamed;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class FolderListAdapter
        extends RecyclerView.Adapter<FolderListAdapter.FolderViewHolder> {

    /**
     * Rows read this list by position, so it must not change without notifying the adapter.
     */
    public ArrayList<SheetEntity> folders = new ArrayList<>();
    /**
     * Extra left padding in pixels for each depth level, used only in view mode 1.
     */
    public final int indentStep = 50;
    /**
     * Left padding at depth 0 and the fixed right padding of every row, in pixels.
     */
    public final int basePadding = 15;
    public final View.OnClickListener listener;
    /**
     * Mode 0 shows the create control after the last row, mode 1 indents rows by depth, and other
     * values do neither.
     */
    public int viewMode;

    public FolderListAdapter(View.OnClickListener listener,
                      ArrayList<SheetEntity> data,
                      int viewMode) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(data, "data");
        this.listener = listener;
        this.folders = data;
        this.viewMode = viewMode;
    }

    public final void updateItems(final ArrayList<SheetEntity> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        Log.e("TEST", "updateData");
        folders = data;
        // Rebinds every row, since the old and new lists are not compared.
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return folders.size();
    }

    @Override
    public final void onBindViewHolder(FolderViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        SheetEntity folder = folders.get(position);
        Intrinsics.checkNotNullExpressionValue(folder, "folders[position]");
        SheetEntity f = folder;
        int min = position;
        int padding = basePadding;

        if (viewMode == 1) {
            // Example: depth 2 gives 15 + 2 * 50 = 115 pixels of left padding.
            padding += folder.depth * indentStep;
        }

        View rootView = holder.rootLayout;
        // The position tag lets the single shared listener tell which row was clicked.
        rootView.setTag(min);
        rootView.setOnClickListener(listener);
        // Padding is set on every bind because a recycled view keeps the values from the row it
        // showed before.
        rootView.setPadding(padding, 0, basePadding, 0);

        holder.titleView.setText(f.name);
        String subtitle = f.path;
        // An empty path is shown as "/".
        if (Intrinsics.areEqual(subtitle, "")) {
            subtitle = "/";
        }
        holder.subtitleView.setText(subtitle);
        int lastIndex = this.folders.size() - 1;
        View divider = holder.dividerView;
        LinearLayout createRoot = holder.createRoot;
        // Both branches set both visibilities, because a recycled holder may still show the create
        // control from a former last position.
        if (position == lastIndex && this.viewMode == 0) {
            createRoot.setVisibility(View.VISIBLE);
            createRoot.setOnClickListener(listener);
            divider.setVisibility(View.GONE);
        } else {
            createRoot.setVisibility(View.GONE);
            divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.folder_list_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "v");
        return new FolderViewHolder(view);
    }

    /**
     * Holds a row's views, found once when the holder is created so that binding does not search
     * the layout again.
     */
    public static final class FolderViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout rootLayout;
        public final TextView titleView;
        public final TextView subtitleView;
        public final LinearLayout createRoot;
        public final View dividerView;

        public FolderViewHolder(View itemView) {
            super(itemView);
            // Each lookup is null-checked, so a layout missing one of these ids fails at creation
            // with the id in the message.
            View findViewById = itemView.findViewById(R.id.itemRoot);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.itemRoot)");
            rootLayout = (RelativeLayout) findViewById;
            findViewById = itemView.findViewById(R.id.folder_icon);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.folder_icon)");
            ImageView folderIcon = (ImageView) findViewById;
            findViewById = itemView.findViewById(R.id.title);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.title)");
            titleView = (TextView) findViewById;
            findViewById = itemView.findViewById(R.id.subtitle);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.subtitle)");
            subtitleView = (TextView) findViewById;
            findViewById = itemView.findViewById(R.id.create_root);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.create_root)");
            createRoot = (LinearLayout) findViewById;
            findViewById = itemView.findViewById(R.id.item_divider);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.item_divider)");
            dividerView = findViewById;
        }
    }
}
