package unnamed;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class RecordClickListener implements View.OnClickListener {
    public final ActionCallback listener;
    public final RecordDescriptor recordDescriptor;

    public RecordClickListener(ActionCallback listener, RecordDescriptor recordDescriptor) {
        this.listener = listener;
        this.recordDescriptor = recordDescriptor;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ActionCallback listener = this.listener;
        Intrinsics.checkNotNullParameter(listener, "$listener");
        RecordDescriptor recordDescriptor = this.recordDescriptor;
        Intrinsics.checkNotNullParameter(recordDescriptor, "$recordDescriptor");
        listener.onRecordClick(recordDescriptor);
    }
}
