package unnamed;

import java.util.List;

/** Supplier that loads its value through the shared supplier. */
public final class DefaultSupplier3 implements Supplier2 {
  public static final DefaultSupplier3 INSTANCE = new DefaultSupplier3();

  /**
   * Each call loads again through the shared supplier; nothing is cached here.
   */
  @Override
  public Object get() {
    List values = FlagLists.VALUES;
    return ((FlagLoader) SharedSupplier2.INSTANCE.get()).load();
  }
}
