package unnamed;

/**
 * Adapts the two-argument menu callback to a single-argument call, keeping the item that was
 * bound.
 */
public final class LongClickAction extends CallbackLambda implements ActionCallback {

  public final BiActionCallback<Integer, RecordItem, Boolean> function;
  public final RecordItem item;

  public LongClickAction(BiActionCallback<? super Integer, ? super RecordItem, Boolean> function, RecordItem item) {
    super(1);
    this.function = (BiActionCallback<Integer, RecordItem, Boolean>) function;
    this.item = item;
  }

  @Override
  public final Object invoke(Object position) {
    // The argument must be a Number, and its int value is passed on as the menu position.
    Integer index = ((Number) position).intValue();
    RecordItem recordItem = this.item;
    return (Boolean) this.function.invoke(index, recordItem);
  }
}
