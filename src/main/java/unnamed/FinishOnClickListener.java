/*
 * Click listener that finishes the AddRecordActivity it was built with, whichever view was
 * clicked; the view argument is not read.
 */
package unnamed;

import android.view.View;

import com.mellabex.costtrack.android.view.widget.AddRecordActivity;

public final class FinishOnClickListener implements View.OnClickListener {
    public final AddRecordActivity activity;

    public FinishOnClickListener(AddRecordActivity addRecordActivity) {
        this.activity = addRecordActivity;
    }

    @Override
    public final void onClick(View it) {
        AddRecordActivity addRecordActivity = this.activity;
        addRecordActivity.finish();
    }
}
