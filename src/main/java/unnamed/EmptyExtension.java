/*
 * Declares a final subclass of ExtensionBase that adds nothing, so it behaves like its base type.
 */
package unnamed;

public final class EmptyExtension extends ExtensionBase {
}
