/*
 * Declares no methods; implementors carry only the MessageType type argument.
 */
package unnamed;

public interface MessageMarker<MessageType> {
}
