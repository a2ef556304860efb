/*
 * Scores a byte stream against one charset's coding state machine. handleData feeds each byte to
 * stateTable and stops at coding state 1 or 2. It counts in matchCount the bytes that reach coding
 * state 0 while the current character length is at least 2. getConfidence turns that count into a
 * score, and handleData uses the score to promote state 1 to 2. reset restores state 1 with a zero
 * count, so call it before probing a new stream.
 */
package unnamed;

public final class ByteStreamProber extends ProbeBase {
    public int matchCount;
    public final StateMachine stateTable;
    public int state;

    public static final StateTable sStateTable;

    static {
        sStateTable = new StateTable();
    }

    public ByteStreamProber() {
        matchCount = 0;
        stateTable = new StateMachine(sStateTable);
        reset();
    }

    @Override
    public final int getState() {
        return state;
    }

    @Override
    public final int handleData(byte[] buf, int length) {

        int codingState;
        for (int i = 0; i < length; ++i) {
            codingState = stateTable.nextState(buf[i]);

            if (codingState == 1) {
                state = 3;
                break;
            } else if (codingState == 2) {
                state = 2;
                break;
            } else if (codingState == 0) {
                if (stateTable.currentCharLength >= 2) {
                    matchCount++;
                }
            }
        }

        // Confidence is 1 - 0.99 * 0.5^n: four matches give 0.938 and five give 0.969, so the
        // fifth counted match moves state 1 to 2.
        if (state == 1) {
            if (getConfidence() > 0.95F) {
                state = 2;
            }
        }

        return state;
    }

    @Override
    public final void reset() {
        stateTable.currentState = 0;
        matchCount = 0;
        state = 1;
    }

    @Override
    public final float getConfidence() {
        float confidence;
        if (matchCount < 6) {
            float unlikely = 0.99F;
            for (int i = 0; i < matchCount; i++) {
                unlikely *= 0.5F;
            }
            confidence = 1.0F - unlikely;
        } else
            confidence = 0.99F;
        return confidence;
    }

    @Override
    public final String getCharsetName() {
        return CharsetNames.PROBER_CHARSET;
    }
}
