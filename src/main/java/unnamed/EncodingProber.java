/*
 * Tests whether a byte stream fits one multi-byte charset. It runs each byte through a coding
 * state machine and feeds every completed character to a distribution analyzer. handleData may be
 * called chunk after chunk; the last byte of each chunk is kept so a character split across chunks
 * is still analyzed. reset sets state 1; a machine error sets 3, and a definite match or high
 * confidence sets 2.
 */
package unnamed;

import java.util.Arrays;

public final class EncodingProber extends ProbeBase {

    public static final ProberStateModel stateModel = new ProberStateModel();
    public final CharDistributionAnalyzer distributionAnalyzer;
    public final byte[] lastBytes;
    public final StateMachine codingStateMachine;
    /**
     * Only reset sets it to 1; handleData only ever moves it to 2 or 3.
     */
    public int state;

    public EncodingProber() {
        this.codingStateMachine = new StateMachine(stateModel);
        this.distributionAnalyzer = new CharDistributionAnalyzer();
        this.lastBytes = new byte[2];
        reset();
    }

    @Override
    public final String getCharsetName() {
        return ParserConfig.encodingName;
    }

    @Override
    public final float getConfidence() {
        return this.distributionAnalyzer.getConfidence();
    }

    @Override
    public final int getState() {
        return this.state;
    }

    @Override
    public final int handleData(byte[] bytes, int length) {
        // Only the first length bytes are read, so the array may be longer.
        int end = length + 0;
        for (int index = 0; index < end; index++) {
            int codingState = this.codingStateMachine.nextState(bytes[index]);
            // Machine state 1 ends the scan with state 3, and 2 ends it with state 2; 0 means a
            // character just completed.
            if (codingState == 1) {
                this.state = 3;
                break;
            }
            if (codingState == 2) {
                this.state = 2;
                break;
            }
            if (codingState == 0) {
                int charLen = this.codingStateMachine.currentCharLen;
                // A char ending at index 0 began with the previous chunk's last byte, so the pair
                // is built in lastBytes. Otherwise the analyzer reads from index - 1, e.g. from
                // bytes[4] for a char completed at index 5.
                if (index == 0) {
                    this.lastBytes[1] = bytes[0];
                    this.distributionAnalyzer.handleOneChar(this.lastBytes, 0, charLen);
                } else {
                    this.distributionAnalyzer.handleOneChar(bytes, index - 1, charLen);
                }
            }
        }
        // Kept for the next chunk; length must be at least 1 here, since bytes[end - 1] is read.
        this.lastBytes[0] = bytes[end - 1];
        if (this.state == 1) {
            // Detection ends early as state 2 only after more than 1024 chars and confidence above
            // 0.95.
            boolean enoughData = this.distributionAnalyzer.totalChars > 1024;
            if (enoughData && getConfidence() > 0.95f) {
                this.state = 2;
            }
        }
        return this.state;
    }

    @Override
    public final void reset() {
        // The machine, state, analyzer and saved bytes all return to their starting values, so a
        // new stream shares nothing with the last one.
        this.codingStateMachine.currentState = 0;
        this.state = 1;
        this.distributionAnalyzer.reset();
        Arrays.fill(this.lastBytes, (byte) 0);
    }

}
