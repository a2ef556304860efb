/*
 * Turns touches on a pie or radar chart into tap highlights and drag rotation, and measures a
 * release velocity for later deceleration. Each event first goes to c.onTouchEvent. If that
 * doesn't consume it and chart.G is true, a down event stores the start point and the angle
 * offset, moves rotate the chart once the drag passes Utils.b(8f), and an up event turns the timed
 * samples into decelerationVelocity. Samples are only taken while chart.d is true.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.github.mikephil.charting.charts.PieRadarChartBase;

import java.util.ArrayList;

public final class PieRadarGestureListener extends ChartTouchListener<PieRadarChartBase<?>> {
	/**
	 * This is the down position; moves measure their distance from it against the threshold.
	 */
	public final MPPointF startPoint;
	public final ArrayList<VelocitySample> velocitySamples;
	/**
	 * The angle offset is set on down. With q(x, y) = 100 and a raw rotation of 30 it becomes 70,
	 * so a move to q = 130 sets the rotation angle to 60.
	 */
	public float rotation;
	/**
	 * Written on release; only a nonzero velocity stamps this start time and posts a redraw.
	 */
	public long decelerationStartTime;
	public float decelerationVelocity;

	public PieRadarGestureListener(PieRadarChartBase<?> chart) {
		super(chart);
		this.startPoint = MPPointF.getInstance(0.f, 0.f);
		this.rotation = 0.f;
		this.velocitySamples = new ArrayList<>();
		this.decelerationStartTime = 0L;
		this.decelerationVelocity = 0.f;
	}

	public void addVelocitySample(float x, float y) {
		PieRadarChartBase<?> chart = (PieRadarChartBase<?>) this.d;

		long currentTime = AnimationUtils.currentAnimationTimeMillis();
		velocitySamples.add(new VelocitySample(currentTime, chart.q(x, y)));

		// Drop samples older than one second, keeping at least two
		while (velocitySamples.size() > 2
				&& (currentTime - velocitySamples.get(0).timeMillis > 1000)) {
			// Samples are appended in time order, so the oldest is always at index 0.
			velocitySamples.remove(0);
		}

	}

	@Override
	public void onLongPress(MotionEvent me) {
		((PieRadarChartBase<?>) this.d).getOnChartGestureListener();
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		PieRadarChartBase<?> chart = (PieRadarChartBase<?>) this.d;
		chart.getOnChartGestureListener();

		// Taps do nothing and return false unless chart.c is true.
		if (!chart.c) return false;

		// Check the tapped item
		Highlight high = chart.h(e.getX(), e.getY());
		// b keeps the last highlight set here, so tapping empty space or the same item again
		// clears it.
		if (high == null || high.equalTo(b)) {
			chart.j(null);
			b = null;
		} else {
			chart.j(high);
			b = high;
		}
		return true;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (c.onTouchEvent(event)) {
			return true;
		}

		PieRadarChartBase<?> chart = (PieRadarChartBase<?>) this.d;
		if (chart.G) {
			float x = event.getX();
			float y = event.getY();

			// touch mode a: 0 means no gesture, 6 means rotating
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					chart.getOnChartGestureListener();
					this.decelerationVelocity = 0.f;

					// take samples for deceleration
					velocitySamples.clear();

					if (chart.d) {
						addVelocitySample(x, y);
					}

					rotation = chart.q(x, y) - chart.getRawRotationAngle();
					this.startPoint.b = x;
					this.startPoint.c = y;

					break;

				case MotionEvent.ACTION_UP: {
					if (chart.d) {
						this.decelerationVelocity = 0.f;

						addVelocitySample(x, y);

						float decelerationVelocity = 0.f;

						if (!velocitySamples.isEmpty()) {
							// Example: first sample 350 at 0 ms, latest 10 at 200 ms, and the one
							// before it 355. The direction starts out false since 10 < 355, then
							// flips because the gap of 345 exceeds 270. Since first minus latest
							// is 340, latest becomes 370, and the velocity is +20 / 0.2 = 100.
							VelocitySample firstSample = velocitySamples.get(0);
							VelocitySample latestSample = velocitySamples.get(velocitySamples.size() - 1);

							// Look for the newest sample whose angle differs from the latest one
							VelocitySample beforeLatestSample = firstSample;

							// The loop starts at the latest sample itself, and ends on index 0 if
							// every angle matches.
							for (int i = velocitySamples.size() - 1; i >= 0; i--) {
								beforeLatestSample = velocitySamples.get(i);

								if (beforeLatestSample.angle != latestSample.angle) {
									break;
								}
							}

							// Calculate the sampling time
							float timeInterval = (latestSample.timeMillis - firstSample.timeMillis) / 1000.0f;

							// A span of zero would divide by zero, so 0.1 s is used instead.
							if (timeInterval == 0) {
								timeInterval = 0.1f;
							}

							// Direction from the two newest distinct samples
							boolean clockwise = latestSample.angle >= beforeLatestSample.angle;

							// A jump over 270 degrees means the angle wrapped around
							if (Math.abs(latestSample.angle - beforeLatestSample.angle) > 270.0) {
								clockwise = !clockwise;
							}

							// Unwrap angles that crossed the 0/360 boundary
							if (latestSample.angle - firstSample.angle > 180.0) {
								firstSample.angle += 360.0;
							}
							// The other way around
							else if (firstSample.angle - latestSample.angle > 180.0) {
								// These shifts write into the stored samples themselves.
								latestSample.angle += 360.0;
							}

							// Obtain the sampled angle velocity dist/time
							decelerationVelocity = Math
									.abs((latestSample.angle - firstSample.angle) / timeInterval);

							if (!clockwise) {
								decelerationVelocity = -decelerationVelocity;
							}
						}

						this.decelerationVelocity = decelerationVelocity;

						if (this.decelerationVelocity != 0.f) {
							decelerationStartTime = AnimationUtils.currentAnimationTimeMillis();

							// Invalidate once to start the deceleration
							chart.postInvalidateOnAnimation();
						}
					}

					var parent = chart.getParent();
					if (parent != null)
						parent.requestDisallowInterceptTouchEvent(false);

					// Release returns touch mode to 0, so the next drag must pass the threshold
					// again.
					this.a = 0;
					chart.getOnChartGestureListener();

					break;
				}

				case MotionEvent.ACTION_MOVE:
					if (chart.d) {
						addVelocitySample(x, y);
					}

					float dx = x - this.startPoint.b;
					float dy = y - this.startPoint.c;
					// The first move past the threshold only enters mode 6 and blocks parent
					// interception; rotation starts on the next move.
					if (this.a == 0
							&& (float) Math.sqrt(dy * dy + dx * dx) > Utils.b(8f)) {
						this.a = 6;
						var parent = chart.getParent();
						if (parent != null)
							parent.requestDisallowInterceptTouchEvent(true);
					} else if (this.a == 6) {
						chart.setRotationAngle(chart.q(x, y) - rotation);
						chart.invalidate();
					}

					chart.getOnChartGestureListener();

					break;
			}
		}

		return true;
	}

	/**
	 * One drag sample: a time and the q(x, y) value taken at that time.
	 */
	public final class VelocitySample {

		public final long timeMillis;
		public float angle;

		public VelocitySample(long time, float a) {
			this.timeMillis = time;
			this.angle = a;
		}
	}
}
