/*
 * Converts a start reading from SystemClock.elapsedRealtimeNanos into the milliseconds elapsed
 * since then.
 */
package unnamed;

import android.os.SystemClock;

public final class ElapsedTimeUtil {

	public static final int DEFAULT_MODE;

	public static final double NANOS_TO_MILLIS;

	static {
		DEFAULT_MODE = 0;
		// Evaluates to 1e-6, the factor from nanoseconds to milliseconds.
		NANOS_TO_MILLIS = 1 / Math.pow(10d, 6d);
	}

	public static double elapsedMillisSince(long startTimeNanos) {
		// A start taken 2,500,000 ns ago gives 2.5; startTimeNanos must come from the same clock.
		return (SystemClock.elapsedRealtimeNanos() - startTimeNanos) * NANOS_TO_MILLIS;
	}
}
