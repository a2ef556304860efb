/*
 * Runs each input byte through a state machine and, whenever a character completes, passes its
 * bytes to two analyzers whose scores make up the confidence. The probe state starts at 1 and ends
 * at 3 or 2 when the machine returns 1 or 2, or at 2 once more than 100 characters score above
 * 0.95. lastBytes keeps the previous chunk's last byte so that a character split across handleData
 * calls is still analyzed.
 */
package unnamed;

import java.util.Arrays;

public final class CharsetProbe extends ProbeBase {
    public static final ProbeTable PROBE_TABLE = new ProbeTable();
    public final StateMachine stateMachine = new StateMachine(PROBE_TABLE);
    public final CharsetStats stats = new CharsetStats();
    public final ConfidenceCalculator confidence = new ConfidenceCalculator();
    public int state;
    public final byte[] lastBytes;


    public CharsetProbe() {
        this.lastBytes = new byte[2];
        // lastBytes is assigned before this call because reset clears it.
        this.reset();
    }

    @Override
    public final String getCharsetName() {
        return CharsetNames.PROBE_CHARSET;
    }

    @Override
    public final float getConfidence() {
        int total = stats.totalCount;
        // With more than four characters counted, the result is the share outside sampleCounts[0];
        // for example, 10 total with 2 there gives 0.8. Otherwise it is -1, so the analyzer's
        // score decides.
        return Math.max(total > 4 ? (float) (total - stats.sampleCounts[0]) / total : -1.0F, confidence.getConfidence());
    }

    @Override
    public final int getState() {
        return this.state;
    }

    @Override
    public final int handleData(final byte[] data, final int length) {
        final int end = length + 0;
        int i = 0;

        while (i < end) {
            final byte c = data[i];
            final int nextState = this.stateMachine.nextState(c);
            if (nextState == 1) {
                this.state = 3;
                break;
            }
            if (nextState == 2) {
                this.state = 2;
                break;
            }
            if (nextState == 0) {
                final int charLength = this.stateMachine.charLength;
                final CharsetStats stats = this.stats;
                final ConfidenceCalculator confidence = this.confidence;
                if (i == 0) {
                    this.lastBytes[1] = data[0];
                    // At the start of a chunk the character's bytes sit in lastBytes: for a
                    // two-byte character, offset 0 covers the previous chunk's last byte plus
                    // data[0], and for a one-byte character, offset 1 covers just data[0].
                    stats.analyzeChar(this.lastBytes, 2 - charLength, charLength);
                    confidence.analyzeChar(this.lastBytes, 0, charLength);
                } else {
                    // The character ends at i, so offset i+1-charLength is its first byte; for
                    // example, i=5 with two bytes gives offset 4.
                    stats.analyzeChar(data, i + 1 - charLength, charLength);
                    confidence.analyzeChar(data, i - 1, charLength);
                }
            }

            ++i;
        }

        // Saved for the next call, where a character completing at index 0 reads it from
        // lastBytes[0].
        this.lastBytes[0] = data[end - 1];
        if (this.state == 1 && this.stats.totalCount > 100 && this.getConfidence() > 0.95f) {
            this.state = 2;
        }

        return this.state;
    }

    @Override
    public final void reset() {
        StateMachine machine = this.stateMachine;
        machine.currentState = 0;
        this.state = 1;
        this.stats.reset();
        this.confidence.reset();
        Arrays.fill(this.lastBytes, (byte) 0);
    }
}
