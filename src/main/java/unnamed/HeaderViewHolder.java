/*
 * A row holder that takes three string resource ids at creation and puts them into the row's
 * title, subtitle and value views; since the constructor already binds, a later bind only sets the
 * same texts again.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;

/**
 * The header row (item_header_import_field) of the import field and category lists: a description
 * above the labels of the two columns.
 */
public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    /**
     * Kept so bind can run again; each must be a valid string resource id, as setText looks it up.
     */
    private final int descriptionRes;
    private final int leftLabelRes;
    private final int rightLabelRes;

    public HeaderViewHolder(View view, int descriptionRes, int leftLabelRes, int rightLabelRes) {
        super(view);
        this.descriptionRes = descriptionRes;
        this.leftLabelRes = leftLabelRes;
        this.rightLabelRes = rightLabelRes;
        // the field list never binds its header, so the texts are set here too
        bind();
    }

    public final void bind() {
        ((TextView) itemView.findViewById(R.id.title)).setText(descriptionRes);
        ((TextView) itemView.findViewById(R.id.subtitle)).setText(leftLabelRes);
        ((TextView) itemView.findViewById(R.id.value)).setText(rightLabelRes);
    }
}
