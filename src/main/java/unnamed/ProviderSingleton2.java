/*
 * Shared provider that hands each get call to one wrapped item provider, built once when the class
 * loads.
 */
package unnamed;

public final class ProviderSingleton2 implements Provider {
    public static final ProviderSingleton2 INSTANCE = new ProviderSingleton2();

    public final Provider<Item> provider = ListUtils.wrapSerializable(new ItemProvider(new ItemFactory()));

    public ProviderSingleton2() {

    }

    @Override
    public final Object get() {
        return provider.get();
    }
}
