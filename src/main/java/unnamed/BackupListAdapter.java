/*
 * A RecyclerView adapter over a list of BackupInfo. Each row shows the device as its title and the
 * backup time, formatted by DateTimeUtils, as its value. A click passes that row's BackupInfo to
 * onSelect. DiffCallback compares an old and a new list by device and time for DiffUtil.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.data.backup.BackupInfo;

import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The backups found on Google Drive, one row each (device and date); a tap selects the backup. */
public final class BackupListAdapter extends RecyclerView.Adapter<BackupListAdapter.ViewHolder> {
    public final Function1<BackupInfo, Unit> onSelect;
    /**
     * Starts as an empty immutable list, so getItemCount is 0 until a list is assigned to the
     * field.
     */
    public List<BackupInfo> items = Collections.emptyList();

    public BackupListAdapter(Function1<BackupInfo, Unit> onSelect) {
        this.onSelect = onSelect;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent only supplies
        // the layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_backup_info, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // info is final so the listener captures this row's item; the listener is set again on
        // every bind, so a recycled view always selects its current item.
        final BackupInfo info = this.items.get(position);
        holder.title.setText(info.device);
        holder.value.setText(DateTimeUtils.formatBackupTime(holder.itemView.getContext(), info.timeMillis));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSelect.invoke(info);
            }
        });
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView value;

        /**
         * The two text views are looked up once per created row, so binding does not search the
         * view tree again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.backup_info_title);
            this.value = itemView.findViewById(R.id.backup_info_value);
        }
    }

    /** A device keeps one backup on Drive, so rows are the same backup when the device is. */
    public static final class DiffCallback extends DiffUtil.Callback {
        public final List<BackupInfo> newList;
        public final List<BackupInfo> oldList;

        /**
         * The constructor takes the new list first, then the old one.
         */
        public DiffCallback(List<BackupInfo> newList, List<BackupInfo> oldList) {
            this.newList = newList;
            this.oldList = oldList;
        }

        @Override
        public int getOldListSize() {
            return this.oldList.size();
        }

        @Override
        public int getNewListSize() {
            return this.newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldPosition, int newPosition) {
            // String.valueOf turns a null old device into the text "null", so two rows whose
            // device is null are never the same item.
            return String.valueOf(this.oldList.get(oldPosition).device).equals(this.newList.get(newPosition).device);
        }

        @Override
        public boolean areContentsTheSame(int oldPosition, int newPosition) {
            // Contents match only for the same device with the same timeMillis; a newer backup
            // from the same device updates its row in place.
            return areItemsTheSame(oldPosition, newPosition)
                    && this.oldList.get(oldPosition).timeMillis == this.newList.get(newPosition).timeMillis;
        }
    }
}
