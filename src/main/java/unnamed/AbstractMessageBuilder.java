/*
 * Declares an empty generic base that ties each builder type to its message type and back.
 */
package unnamed;

public abstract class AbstractMessageBuilder<MessageType extends com.google.android.gms.internal.firebase_remote_config.h<MessageType, BuilderType>, BuilderType extends AbstractMessageBuilder<MessageType, BuilderType>> implements xq3 {
}
