/*
 * Forwards a click on a sheet item to a Kotlin callback, passing the sheet's id rather than the
 * clicked view.
 */
package unnamed;

import android.view.View;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SheetClickListener implements View.OnClickListener {
  public final Function1 listener;
  public final SheetItemDescriptor sheet;

  public SheetClickListener(Function1 listener, SheetItemDescriptor sheet) {
    this.listener = listener;
    this.sheet = sheet;
  }

  @Override
  public final void onClick(View it) {
    Function1 listener = this.listener;
    // These Kotlin null checks throw before the callback runs if either captured value is null.
    Intrinsics.checkNotNullParameter(listener, "$listener");
    SheetItemDescriptor sheet = this.sheet;
    Intrinsics.checkNotNullParameter(sheet, "$sheet");
    listener.invoke(sheet.sheetId);
  }
}
