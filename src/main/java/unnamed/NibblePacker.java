package unnamed;

/**
 * Holds a copy of an int array and packs eight values into one int.
 */
public final class NibblePacker {

    public final int[] values;

    public NibblePacker(int[] values) {
        // The copy means later changes to the caller's array do not show here.
        this.values = values.clone();
    }

    /**
     * Packs the eight values into an int, each shifted four bits further, t0 in the lowest bits.
     */
    public static int pack(int t0, int t1, int t2, int t3, int t4, int t5, int t6, int t7) {
        // Each value should fit in 4 bits; larger ones spill into the next slot. For example,
        // pack(1,2,0,0,0,0,0,0) = 0x21.
        int bitmask = t0 | (t1 << 4) | (t2 << 8) | (t3 << 12) | (t4 << 16) | (t5 << 20) | (t6 << 24) | (t7 << 28);

        return bitmask;
    }
}
