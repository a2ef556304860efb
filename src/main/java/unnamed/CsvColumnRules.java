/*
 * Configures ParserBase with fixed data and adds no behavior of its own. The data is two static
 * tables of packed rows, each wrapped in a NibblePacker, the count 10, an all-zero array and
 * ParserConfig.DEFAULT. Every instance is built from the same static arrays, so all instances are
 * configured identically.
 */
package unnamed;

public final class CsvColumnRules extends ParserBase {
    /**
     * Thirty-two rows, each packed from eight arguments to NibblePacker.pack. The first sixteen
     * rows are mostly zeros with a few nonzero entries, and the last sixteen are identical rows of
     * 2s.
     */
    public static final int[] TABLE_A = new int[]{
            NibblePacker.pack(2, 0, 0, 0, 0, 0, 0, 0),
            NibblePacker.pack(0, 0, 0, 0, 0, 0, 2, 2),
            NibblePacker.pack(0, 0, 0, 0, 0, 0, 0, 0),
            NibblePacker.pack(0, 0, 0, 1, 0, 0, 0, 0),
            NibblePacker.pack(0, 0, 0, 0, 7, 0, 0, 0),
            NibblePacker.pack(3, 0, 0, 0, 0, 0, 0, 0),
            NibblePacker.pack(0, 0, 0, 0, 0, 0, 0, 0),
            NibblePacker.pack(0, 0, 0, 0, 0, 0, 0, 0),
            NibblePacker.pack(6, 0, 4, 0, 8, 0, 0, 0),
            NibblePacker.pack(0, 9, 5, 0, 0, 0, 0, 0),
            NibblePacker.pack(0, 0, 0, 0, 0, 0, 0, 0),
            NibblePacker.pack(0, 0, 0, 0, 0, 0, 0, 0),
            NibblePacker.pack(0, 0, 0, 0, 0, 0, 0, 0),
            NibblePacker.pack(0, 0, 0, 0, 0, 0, 0, 0),
            NibblePacker.pack(0, 0, 0, 0, 0, 0, 0, 0),
            NibblePacker.pack(0, 0, 0, 0, 0, 0, 0, 0),
            NibblePacker.pack(2, 2, 2, 2, 2, 2, 2, 2),
            NibblePacker.pack(2, 2, 2, 2, 2, 2, 2, 2),
            NibblePacker.pack(2, 2, 2, 2, 2, 2, 2, 2),
            NibblePacker.pack(2, 2, 2, 2, 2, 2, 2, 2),
            NibblePacker.pack(2, 2, 2, 2, 2, 2, 2, 2),
            NibblePacker.pack(2, 2, 2, 2, 2, 2, 2, 2),
            NibblePacker.pack(2, 2, 2, 2, 2, 2, 2, 2),
            NibblePacker.pack(2, 2, 2, 2, 2, 2, 2, 2),
            NibblePacker.pack(2, 2, 2, 2, 2, 2, 2, 2),
            NibblePacker.pack(2, 2, 2, 2, 2, 2, 2, 2),
            NibblePacker.pack(2, 2, 2, 2, 2, 2, 2, 2),
            NibblePacker.pack(2, 2, 2, 2, 2, 2, 2, 2),
            NibblePacker.pack(2, 2, 2, 2, 2, 2, 2, 2),
            NibblePacker.pack(2, 2, 2, 2, 2, 2, 2, 2),
            NibblePacker.pack(2, 2, 2, 2, 2, 2, 2, 2),
            NibblePacker.pack(2, 2, 2, 2, 2, 2, 2, 2)
    };
    /**
     * Nine rows, also packed from eight arguments each, giving 72 entries in all; values here run
     * from 0 to 6.
     */
    public static final int[] TABLE_B = new int[]{
            NibblePacker.pack(0, 3, 1, 0, 0, 0, 0, 0),
            NibblePacker.pack(0, 0, 1, 1, 1, 1, 1, 1),
            NibblePacker.pack(1, 1, 1, 1, 2, 2, 2, 2),
            NibblePacker.pack(2, 2, 2, 2, 2, 2, 1, 1),
            NibblePacker.pack(1, 5, 1, 1, 1, 4, 1, 1),
            NibblePacker.pack(1, 1, 1, 6, 2, 1, 2, 1),
            NibblePacker.pack(1, 1, 1, 1, 1, 1, 2, 2),
            NibblePacker.pack(1, 1, 1, 2, 1, 1, 1, 1),
            NibblePacker.pack(1, 1, 1, 1, 2, 1, 0, 0)
    };
    /**
     * Ten zeros, passed as the fourth constructor argument; its length equals the 10 passed just
     * before TABLE_B's wrapper.
     */
    public static final int[] ZEROS = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Builds new NibblePacker wrappers around the shared static tables on every construction.
     */
    public CsvColumnRules() {
        super(new NibblePacker(TABLE_A), 10, new NibblePacker(TABLE_B), ZEROS, ParserConfig.DEFAULT);
    }
}
