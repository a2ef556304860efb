/*
 * Holds the footer row's message view. The constructor sets the message and the label below it
 * once from resource ids. showMessage later swaps the message text and makes it visible, in case
 * it was hidden.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;

/**
 * The footer row (item_footer_import_field) of the import category list: a message (the given one
 * until showMessage replaces it) above a label.
 */
public final class FooterViewHolder extends RecyclerView.ViewHolder {
    public final TextView messageView;

    public FooterViewHolder(View view, int messageRes, int labelRes) {
        super(view);
        this.messageView = view.findViewById(R.id.title);
        messageView.setText(messageRes);
        ((TextView) view.findViewById(R.id.subtitle)).setText(labelRes);
    }

    public final void showMessage(int messageRes) {
        messageView.setText(messageRes);
        messageView.setVisibility(View.VISIBLE);
    }
}
