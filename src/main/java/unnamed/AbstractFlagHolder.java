/*
 * Abstract base that joins FlagHolderBase with FlagSource and defines zero as meaning no flags.
 */
package unnamed;

public abstract class AbstractFlagHolder extends FlagHolderBase implements FlagSource {
    public static final int NO_FLAGS = 0;
}
