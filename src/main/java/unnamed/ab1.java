package unnamed;

/**
 * Data holder that only ever uses the first data set in i.
 */
public final class ab1 extends vj {
    @Override
    public final nj0 b(int i) {
        // Only index 0 exists. Any other index gives null.
        return i == 0 ? j() : null;
    }

    @Override
    public final e40 e(kh0 kh) {
        return j().B0((int) kh.a);
    }

    public final dk0 j() {
        return i.get(0);
    }

    /**
     * Sums the values of all entries in the first data set.
     */
    public final float k() {
        float f = 0.0F;
        // The result is 0 when the first set has no entries. Every entry must be a bb1, or the
        // cast throws.
        for (int index = 0; index < j().r0(); index++) {
            f += ((bb1) j().B0(index)).a;
        }
        return f;
    }
}
