/*
 * Supplies message info for classes assignable to g, through one shared INSTANCE; classes that are
 * not assignable are rejected.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.g;

public final class MessageInfoFactory implements MessageInfoProvider {
    public static final MessageInfoFactory INSTANCE = new MessageInfoFactory();

    @Override
    public final boolean isSupported(Class<?> cls) {
        return g.class.isAssignableFrom(cls);
    }

    @Override
    public final MessageInfo messageInfoFor(Class<?> cls) {
        // Any exception from this lookup is wrapped in a RuntimeException naming the class.
        if (g.class.isAssignableFrom(cls)) {
            try {
                return (MessageInfo) g.k(cls.asSubclass(g.class)).h(3);
            } catch (Exception e) {
                String name = cls.getName();
                // The extra length only presizes the builder; longer text still fits.
                StringBuilder sb = new StringBuilder(name.length() + 69);
                sb.append("Unable to get message info for ");
                sb.append(name);
                throw new RuntimeException(sb.toString(), e);
            }
        }
        // Reached only for classes not assignable to g, which isSupported also reports as false.
        String name2 = cls.getName();
        StringBuilder sb2 = new StringBuilder(name2.length() + 47);
        sb2.append("Unsupported message type: ");
        sb2.append(name2);
        throw new IllegalArgumentException(sb2.toString());
    }
}
