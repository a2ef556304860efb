/*
 * Table-driven parser set up from two packed tables. Each NibblePacker.pack call combines eight
 * small values into one int, and the tables are wrapped in packers for ParserBase. The width 6, a
 * six-zero row and the default config complete its setup. All behavior comes from ParserBase
 * reading these tables.
 */
package unnamed;

public final class TransitionTable extends ParserBase {

    /**
     * Thirty-two packed entries of eight values each, 256 values in all. Editing one value changes
     * how the parser sorts that input.
     */
    public static final int[] classTable = {
        NibblePacker.pack(2, 0, 0, 0, 0, 0, 0, 0), NibblePacker.pack(0, 0, 0, 0, 0, 0, 0, 0),
        NibblePacker.pack(0, 0, 0, 0, 0, 0, 0, 0), NibblePacker.pack(0, 0, 0, 1, 0, 0, 0, 0),
        NibblePacker.pack(0, 0, 0, 0, 3, 0, 0, 0), NibblePacker.pack(0, 4, 0, 0, 0, 0, 0, 0),
        NibblePacker.pack(0, 0, 0, 0, 0, 0, 0, 0), NibblePacker.pack(0, 0, 0, 0, 0, 0, 0, 0),
        NibblePacker.pack(0, 0, 0, 5, 0, 0, 0, 0), NibblePacker.pack(0, 0, 0, 0, 0, 0, 0, 0),
        NibblePacker.pack(0, 0, 0, 0, 0, 0, 0, 0), NibblePacker.pack(0, 0, 0, 0, 0, 0, 0, 0),
        NibblePacker.pack(0, 0, 0, 0, 0, 0, 0, 0), NibblePacker.pack(0, 0, 0, 0, 0, 0, 0, 0),
        NibblePacker.pack(0, 0, 0, 0, 0, 0, 0, 0), NibblePacker.pack(0, 0, 0, 0, 0, 0, 0, 0),
        NibblePacker.pack(2, 2, 2, 2, 2, 2, 2, 2), NibblePacker.pack(2, 2, 2, 2, 2, 2, 2, 2),
        NibblePacker.pack(2, 2, 2, 2, 2, 2, 2, 2), NibblePacker.pack(2, 2, 2, 2, 2, 2, 2, 2),
        NibblePacker.pack(2, 2, 2, 2, 2, 2, 2, 2), NibblePacker.pack(2, 2, 2, 2, 2, 2, 2, 2),
        NibblePacker.pack(2, 2, 2, 2, 2, 2, 2, 2), NibblePacker.pack(2, 2, 2, 2, 2, 2, 2, 2),
        NibblePacker.pack(2, 2, 2, 2, 2, 2, 2, 2), NibblePacker.pack(2, 2, 2, 2, 2, 2, 2, 2),
        NibblePacker.pack(2, 2, 2, 2, 2, 2, 2, 2), NibblePacker.pack(2, 2, 2, 2, 2, 2, 2, 2),
        NibblePacker.pack(2, 2, 2, 2, 2, 2, 2, 2), NibblePacker.pack(2, 2, 2, 2, 2, 2, 2, 2),
        NibblePacker.pack(2, 2, 2, 2, 2, 2, 2, 2), NibblePacker.pack(2, 2, 2, 2, 2, 2, 2, 2),
    };

    /**
     * Five packed rows of eight values. Every row must stay consistent with the classTable values
     * and the width of 6 passed below.
     */
    public static final int[] stateTable = {
        NibblePacker.pack(0, 3, 1, 0, 0, 0, 1, 1),
        NibblePacker.pack(1, 1, 1, 1, 2, 2, 2, 2),
        NibblePacker.pack(2, 2, 1, 1, 1, 4, 1, 1),
        NibblePacker.pack(1, 1, 1, 1, 5, 1, 1, 1),
        NibblePacker.pack(1, 1, 1, 2, 0, 0, 0, 0),
    };

    /**
     * Holds six zeros, matching the 6 passed to the base constructor.
     */
    public static final int[] emptyRow = new int[] { 0, 0, 0, 0, 0, 0 };

    /**
     * The tables are shared statics, so every parser instance reads the same data.
     */
    public TransitionTable() {
        super(
            new NibblePacker(classTable), 6,
            new NibblePacker(stateTable), emptyRow,
            ParserConfig.defaultConfig
        );
    }

}
