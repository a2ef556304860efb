/*
 * Click handler that calls a one-argument function with its fixed RecordItem each time the view is
 * clicked, whichever view it is.
 */
package unnamed;

import android.view.View;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RecordClickListener implements View.OnClickListener {
    public final Function1 listener;
    public final RecordItem recordDescriptor;

    public RecordClickListener(Function1 listener, RecordItem recordDescriptor) {
        this.listener = listener;
        this.recordDescriptor = recordDescriptor;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Function1 listener = this.listener;
        // Fails with an exception if either value is null, before the function is called.
        Intrinsics.checkNotNullParameter(listener, "$listener");
        RecordItem recordDescriptor = this.recordDescriptor;
        Intrinsics.checkNotNullParameter(recordDescriptor, "$recordDescriptor");
        listener.invoke(recordDescriptor);
    }
}
