/*
 * Lazily resolves its stored key through the owner's resolver each time getValue is called.
 */
package unnamed;

public final class ValueProvider implements SchedulerProvider.Value {

    public final CategoryRecordFactory key;
    public final ValueSource owner;

    public ValueProvider(ValueSource owner, CategoryRecordFactory snapshot) {
        this.owner = owner;
        this.key = snapshot;
    }

    @Override
    public final Object getValue() {
        // Nothing is cached, so each call asks the resolver again.
        return this.owner.resolver.resolve(this.key);
    }
}
