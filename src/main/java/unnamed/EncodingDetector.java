/*
 * Detects one multi-byte encoding by feeding each byte to a coding state machine and passing each
 * completed character to a distribution analyzer. The analyzer's score is the confidence. d
 * returns the detection state: 3 when the machine reports 1, and 2 when it reports 2. It also
 * returns 2 when analyzer field b exceeds 1024 and confidence exceeds 0.95. Otherwise the state
 * stays 1. e resets the machine, the state, the analyzer and the carried byte, and the constructor
 * calls it.
 */
package unnamed;

import java.util.Arrays;

public final class EncodingDetector extends CharsetProber {
	public static final eb STATE_MODEL = new eb();
	public int state;
	public final CodingStateMachine stateTracker = new CodingStateMachine(STATE_MODEL);
	public final cb distributionAnalyzer = new cb();
	public final byte[] lastTwoBytes = new byte[2];

	public EncodingDetector() {
		e();
	}

	@Override
	public String a() {
		return zn.g;
	}

	@Override
	public float b() {
		return distributionAnalyzer.a();
	}

	@Override
	public int c() {
		return state;
	}

	@Override
	public int d(byte[] byteBuffer, int limit) {
		// The last byte of each buffer is kept so that a character split across two calls
		// is still passed to the distribution analyzer as a whole.
		for (int i = 0; i < limit; ++i) {
			var codingState = stateTracker.nextState(byteBuffer[i]);
			if (codingState == 1) {
				state = 3;
				break;
			}

			if (codingState == 2) {
				state = 2;
				break;
			}

			if (codingState == 0) {
				// A completed character is handed over starting one byte back. At i == 0 that byte
				// is lastTwoBytes[0], carried over from the previous call.
				int charLen = stateTracker.c;
				if (i == 0) {
					lastTwoBytes[1] = byteBuffer[0];
					distributionAnalyzer.c(lastTwoBytes, 0, charLen);
				} else {
					distributionAnalyzer.c(byteBuffer, i - 1, charLen);
				}
			}
		}

		// limit must be at least 1, since this reads byteBuffer[limit - 1].
		lastTwoBytes[0] = byteBuffer[limit - 1];

		if (state == 1 && distributionAnalyzer.b > 1024 && b() > 0.95F) {
			state = 2;
		}

		return state;
	}

	@Override
	public void e() {
		stateTracker.b = 0;
		state = 1;
		distributionAnalyzer.d();
		Arrays.fill(lastTwoBytes, (byte)0);
	}
}
