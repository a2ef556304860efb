/*
 * Gives ParserBase a fixed setup: two NibblePacker instances built from the static tables, the
 * count 6, a zero array and ParserConfig.HZ_GB_2312. Every instance is built from the same static
 * arrays, so any change to their contents reaches all instances. The tables are passed to the
 * parser as they are and are not read here.
 */
package unnamed;

public final class DefaultTableConfig extends ParserBase {
    /**
     * 32 rows, each built by NibblePacker.pack from eight small integers; rows 16 to 31 all hold
     * eight ones.
     */
    public static final int[] primaryTable = new int[]{
            NibblePacker.pack(1, 0, 0, 0, 0, 0, 0, 0),
            NibblePacker.pack(0, 0, 0, 0, 0, 0, 0, 0),
            NibblePacker.pack(0, 0, 0, 0, 0, 0, 0, 0),
            NibblePacker.pack(0, 0, 0, 1, 0, 0, 0, 0),
            NibblePacker.pack(0, 0, 0, 0, 0, 0, 0, 0),
            NibblePacker.pack(0, 0, 0, 0, 0, 0, 0, 0),
            NibblePacker.pack(0, 0, 0, 0, 0, 0, 0, 0),
            NibblePacker.pack(0, 0, 0, 0, 0, 0, 0, 0),
            NibblePacker.pack(0, 0, 0, 0, 0, 0, 0, 0),
            NibblePacker.pack(0, 0, 0, 0, 0, 0, 0, 0),
            NibblePacker.pack(0, 0, 0, 0, 0, 0, 0, 0),
            NibblePacker.pack(0, 0, 0, 0, 0, 0, 0, 0),
            NibblePacker.pack(0, 0, 0, 0, 0, 0, 0, 0),
            NibblePacker.pack(0, 0, 0, 0, 0, 0, 0, 0),
            NibblePacker.pack(0, 0, 0, 0, 0, 0, 0, 0),
            NibblePacker.pack(0, 0, 0, 4, 0, 5, 2, 0),
            NibblePacker.pack(1, 1, 1, 1, 1, 1, 1, 1),
            NibblePacker.pack(1, 1, 1, 1, 1, 1, 1, 1),
            NibblePacker.pack(1, 1, 1, 1, 1, 1, 1, 1),
            NibblePacker.pack(1, 1, 1, 1, 1, 1, 1, 1),
            NibblePacker.pack(1, 1, 1, 1, 1, 1, 1, 1),
            NibblePacker.pack(1, 1, 1, 1, 1, 1, 1, 1),
            NibblePacker.pack(1, 1, 1, 1, 1, 1, 1, 1),
            NibblePacker.pack(1, 1, 1, 1, 1, 1, 1, 1),
            NibblePacker.pack(1, 1, 1, 1, 1, 1, 1, 1),
            NibblePacker.pack(1, 1, 1, 1, 1, 1, 1, 1),
            NibblePacker.pack(1, 1, 1, 1, 1, 1, 1, 1),
            NibblePacker.pack(1, 1, 1, 1, 1, 1, 1, 1),
            NibblePacker.pack(1, 1, 1, 1, 1, 1, 1, 1),
            NibblePacker.pack(1, 1, 1, 1, 1, 1, 1, 1),
            NibblePacker.pack(1, 1, 1, 1, 1, 1, 1, 1),
            NibblePacker.pack(1, 1, 1, 1, 1, 1, 1, 1)
    };
    /**
     * Six rows of eight values each, also built with NibblePacker.pack.
     */
    public static final int[] secondaryTable = new int[]{
            NibblePacker.pack(0, 1, 3, 0, 0, 0, 1, 1),
            NibblePacker.pack(1, 1, 1, 1, 2, 2, 2, 2),
            NibblePacker.pack(2, 2, 1, 1, 0, 0, 4, 1),
            NibblePacker.pack(5, 1, 6, 1, 5, 5, 4, 1),
            NibblePacker.pack(4, 1, 4, 4, 4, 1, 4, 1),
            NibblePacker.pack(4, 2, 0, 0, 0, 0, 0, 0)
    };
    /**
     * Six zeros, the same length as secondaryTable's row count and the 6 passed to the superclass.
     */
    public static final int[] zeroCounts = new int[]{0, 0, 0, 0, 0, 0};

    public DefaultTableConfig() {
        super(
                new NibblePacker(primaryTable),
                6,
                new NibblePacker(secondaryTable),
                zeroCounts,
                ParserConfig.HZ_GB_2312
        );
    }
}
