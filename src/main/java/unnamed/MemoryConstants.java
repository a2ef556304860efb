package unnamed;

import libcore.io.Memory;

public final class MemoryConstants {
    public static final int UNSET;
    static {
        // Only references libcore's Memory class; the value is not used.
        Class memoryClass = Memory.class;
        // UNSET is always zero. Initialization fails if libcore's Memory class cannot be resolved.
        UNSET = 0;
    }
}
