/*
 * String-valued flag whose coercion keeps strings and turns any other value, null included, into
 * null.
 */
package unnamed;

public final class StringCoercer extends Flag {
    public StringCoercer(FlagContext flagContext, String name, String defaultValue) {
        super(flagContext, name, defaultValue);
    }

    @Override
    public final Object coerce(Object value) {
        Object result;
        if (value instanceof String) {
            result = (String) value;
        } else {
            result = null;
        }

        return result;
    }
}
