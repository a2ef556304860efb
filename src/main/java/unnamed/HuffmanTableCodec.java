/*
 * Supplies fixed tables to the ParserBase constructor and adds no behaviour of its own; all work
 * happens in the base class. firstTable and secondTable are each wrapped in a NibblePacker. They
 * are passed together with the literal 5, the raw lengthTable and ParserConfig.MODEL_NAME. The
 * static arrays are shared by every instance.
 */
package unnamed;

public final class HuffmanTableCodec extends ParserBase {
    /**
     * 32 ints, each packed by NibblePacker.pack from eight small values, so 256 values in all.
     */
    public static final int[] firstTable = new int[]{
            NibblePacker.pack(1, 1, 1, 1, 1, 1, 1, 1), NibblePacker.pack(1, 1, 1, 1, 1, 1, 0, 0),
            NibblePacker.pack(1, 1, 1, 1, 1, 1, 1, 1), NibblePacker.pack(1, 1, 1, 0, 1, 1, 1, 1),
            NibblePacker.pack(1, 1, 1, 1, 1, 1, 1, 1), NibblePacker.pack(1, 1, 1, 1, 1, 1, 1, 1),
            NibblePacker.pack(1, 1, 1, 1, 1, 1, 1, 1), NibblePacker.pack(1, 1, 1, 1, 1, 1, 1, 1),
            NibblePacker.pack(2, 2, 2, 2, 2, 2, 2, 2), NibblePacker.pack(2, 2, 2, 2, 2, 2, 2, 2),
            NibblePacker.pack(2, 2, 2, 2, 2, 2, 2, 2), NibblePacker.pack(2, 2, 2, 2, 2, 2, 2, 2),
            NibblePacker.pack(2, 2, 2, 2, 2, 2, 2, 2), NibblePacker.pack(2, 2, 2, 2, 2, 2, 2, 2),
            NibblePacker.pack(2, 2, 2, 2, 2, 2, 2, 2), NibblePacker.pack(2, 2, 2, 2, 2, 2, 2, 1),
            NibblePacker.pack(4, 4, 4, 4, 4, 4, 4, 4), NibblePacker.pack(4, 4, 4, 4, 4, 4, 4, 4),
            NibblePacker.pack(4, 4, 4, 4, 4, 4, 4, 4), NibblePacker.pack(4, 4, 4, 4, 4, 4, 4, 4),
            NibblePacker.pack(4, 3, 3, 3, 3, 3, 3, 3), NibblePacker.pack(3, 3, 3, 3, 3, 3, 3, 3),
            NibblePacker.pack(3, 3, 3, 3, 3, 3, 3, 3), NibblePacker.pack(3, 3, 3, 3, 3, 3, 3, 3),
            NibblePacker.pack(3, 3, 3, 3, 3, 3, 3, 3), NibblePacker.pack(3, 3, 3, 3, 3, 3, 3, 3),
            NibblePacker.pack(3, 3, 3, 3, 3, 3, 3, 3), NibblePacker.pack(3, 3, 3, 3, 3, 3, 3, 3),
            NibblePacker.pack(3, 3, 3, 3, 3, 3, 3, 3), NibblePacker.pack(3, 3, 3, 3, 3, 3, 3, 3),
            NibblePacker.pack(3, 3, 3, 3, 3, 3, 3, 3), NibblePacker.pack(3, 3, 3, 3, 3, 3, 3, 0)
    };
    /**
     * Three packed ints, so 24 values in all.
     */
    public static final int[] secondTable = new int[]{
            NibblePacker.pack(1, 0, 0, 3, 1, 1, 1, 1), NibblePacker.pack(1, 1, 2, 2, 2, 2, 2, 1),
            NibblePacker.pack(1, 0, 0, 0, 0, 0, 0, 0)
    };
    /**
     * Passed as a plain int array, not packed.
     */
    public static final int[] lengthTable = new int[]{0, 1, 1, 2, 0};

    public HuffmanTableCodec() {
        super(new NibblePacker(firstTable), 5,
                new NibblePacker(secondTable), lengthTable, ParserConfig.MODEL_NAME);
    }
}
