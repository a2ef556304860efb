/*
 * Turns a position into an int and calls the wrapped two-argument callback with that int and the
 * record item fixed at construction, returning its Boolean result as a one-argument function.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LongClickAction extends Lambda implements Function1 {

  public final Function2<Integer, RecordItem, Boolean> function;
  public final RecordItem item;

  public LongClickAction(Function2<? super Integer, ? super RecordItem, Boolean> function, RecordItem item) {
    super(1);
    this.function = (Function2<Integer, RecordItem, Boolean>) function;
    this.item = item;
  }

  @Override
  public final Object invoke(Object position) {
    // The position must be a Number; a null or non-numeric argument fails here.
    Integer index = ((Number) position).intValue();
    RecordItem recordItem = this.item;
    return (Boolean) this.function.invoke(index, recordItem);
  }
}
