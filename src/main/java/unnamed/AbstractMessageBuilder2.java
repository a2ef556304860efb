/*
 * Empty abstract base tying a message type to its self-referencing builder type.
 */
package unnamed;

public abstract class AbstractMessageBuilder2<MessageType extends com.google.android.gms.internal.clearcut.a<MessageType, BuilderType>, BuilderType extends AbstractMessageBuilder2<MessageType, BuilderType>> implements CopyableConfig {
}
