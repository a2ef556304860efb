/*
 * Base message factory; loading the class runs one static library call.
 */
package unnamed;

public class MessageFactoryBase<MessageType extends MessageLike> implements MessageFactory<MessageType> {
    static {
        com.google.android.gms.internal.measurement.c0.a();
    }
}
