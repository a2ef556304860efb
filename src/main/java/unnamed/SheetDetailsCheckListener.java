/*
 * Adapts a two-argument Kotlin function to a CompoundButton check-change listener, forwarding the
 * button and the new checked state boxed as a Boolean.
 */
package unnamed;

import android.widget.CompoundButton;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SheetDetailsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final Function2 handler;

    public SheetDetailsCheckListener(Function2 function) {
        this.handler = function;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Function2 function2 = this.handler;
        // The null check runs on every change, so a null handler fails on the first toggle rather
        // than at construction.
        Intrinsics.checkNotNullParameter(function2, "$tmp0");
        function2.invoke(compoundButton, Boolean.valueOf(isChecked));
    }
}
