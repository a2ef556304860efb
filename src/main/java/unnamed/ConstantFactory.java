package unnamed;

/**
 * Factory that always returns the same provider instance.
 */
public final class ConstantFactory implements Provider2.ProviderFactory {

    public final Provider2 provider;

    public ConstantFactory(Provider2.Source provider) {
        this.provider = provider;
    }

    /**
     * The key is ignored, so every lookup, even with a null key, gets the provider given at
     * construction.
     */
    @Override
    public final Provider2 get(ProviderKey key) {
        return provider;
    }
}
