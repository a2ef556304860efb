/*
 * Abstract ByteString2 subtype that declares no members of its own.
 */
package unnamed;

public abstract class AbstractStateHolder extends ByteString2 {
}
