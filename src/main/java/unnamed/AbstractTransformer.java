/*
 * Declares an abstract transform step and a final toString of the simple class name, '@' and
 * DebugStrings.identityHex of the instance.
 */
package unnamed;

public abstract class AbstractTransformer {
    public abstract Object transform(Object obj);

    @Override
    public final String toString() {
        return getClass().getSimpleName() + "@" + DebugStrings.identityHex(this);
    }
}
