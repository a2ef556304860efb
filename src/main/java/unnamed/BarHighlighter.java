/*
 * Resolves touch points on a bar chart into highlights. getHighlight converts the touch to chart
 * values through the left-axis transformer and picks the closest highlight. For stacked series it
 * keeps that highlight only when an entry exists at the converted values. getHighlightsAtXPosition
 * builds one highlight per entry at an x value, and getDistance makes closeness purely vertical.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BarHighlighter extends ChartHighlighter<BarChart> {
	public BarHighlighter(BarChart chart) {
		super(chart);
	}

	@Override
	public final Highlight getHighlight(float x, float y) {
		BarData barData = chart.getBarData();
		PointD pos = chart.getTransformer(ValueAxis.Dependency.LEFT).toValues(y, x);

		Highlight high = getClosestHighlight((float) pos.x, y, x);
		if (high == null) {
			return null;
		}

		BarSeries dataSet = (BarSeries) barData.getDataSetByIndex(high.getDataSetIndex());
		// Stacked series return the highlight only if findEntry locates an entry at the touched
		// value position; otherwise there is no highlight.
		if (dataSet.isStacked()) {
			BarEntry entry = (BarEntry) dataSet.findEntry((float) pos.x, (float) pos.y);
			if (entry != null) {
				return high;
			} else {
				return null;
			}
		} else {
			PointD.recycle(pos);
			return high;
		}
	}

	@Override
	public final ArrayList getHighlightsAtXPosition(ItemCollection dataSet, int dataSetIndex, float xVal) {
		DataSeries.Callback rounding = DataSeries.Callback.CLOSEST;
		ArrayList vals = new ArrayList();
		List entries = dataSet.getItemsInRange(xVal);
		if (entries.size() == 0) {
			// With no entries at xVal, falls back to the closest entry and searches again by that
			// entry's x value.
			ChartEntry e = dataSet.findAt(xVal, Float.NaN, rounding);
			if (e != null) {
				entries = dataSet.getItemsInRange(e.getX());
			}
		}

		if (entries.size() == 0) {
			return vals;
		} else {
			Iterator iterator = entries.iterator();

			while(iterator.hasNext()) {
				ChartEntry entry = (ChartEntry)iterator.next();
				// Each entry's value coordinates are converted to pixels, so the highlight carries
				// both the value and the screen position.
				PointD pos = this.chart.getTransformer(dataSet.getScheduler()).toPixels(entry.getX(), entry.getY());
				vals.add(new Highlight(entry.getY(), entry.getX(), (float)pos.y, (float)pos.x, dataSetIndex, dataSet.getScheduler()));
			}

			return vals;
		}
	}

	// Only the vertical distance counts.
	@Override
	public final float getDistance(float x1, float y1, float x2, float y2) {
		return Math.abs(y1 - y2);
	}
}
