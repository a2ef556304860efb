/*
 * Mutable fields shared across decoding steps: the current frame, dimensions, interlace flag,
 * color table, code and block sizes, counters and an entry list; colorTable starts null.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Holds the mutable state used while decoding.
 */
public final class DecoderState {
    public ImageFrame frame;
    public int[] colorTable = null;
    public int width;
    public int height;
    public boolean interlace;
    public int pixelPosition = 0;
    public int codeSize;
    public int lzwDepth;
    public int blockSize;
    public int readCount = 0;
    public final ArrayList entries = new ArrayList();
}
