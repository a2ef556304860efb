/*
 * Defines what a chart data set holding T entries must offer: entry lookup by index or x value, x
 * and y bounds, per-index and single colors and gradients, legend form settings, value-text
 * styling, and drawing flags. calcMinMax and calcMinMaxY refresh bounds that the min and max
 * getters report.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public interface ItemCollection<T extends ChartEntry> {

	List<Integer> getColors();

	float getYMin();

	T getEntryForIndex(int index);

	ColorGradient getGradient();

	void calcMinMax();

	T getEntryForXValue(float xValue, float closestToY);

	float getYMax();

	void calcMinMaxY(float fromX, float toX);

	int getColor(int index);

	boolean isHighlightEnabled();

	ArrayList getEntriesForXValue(float xValue);

	List<ColorGradient> getGradients();

	String getLabel();

	float getXMin();

	float getXMax();

	void notifyDataSetChanged();

	int getEntryIndex(T entry);

	boolean isDrawValuesEnabled();

	boolean isDrawIconsEnabled();

	boolean isVisible();

	int getColor();

	ColorGradient getValueGradient();

	ChartAxis.Dependency getAxisDependency();

	float getFormLineWidth();

	void setValueFormatter(ValueTextFormatter formatter);

	ChartPoint getIconsOffset();

	int getEntryCount();

	float getFormSize();

	FormShape getForm();

	int getValueTextColor(int index);

	/**
	 * Overload of the x-value lookup that also takes an EntryDataSet.Rounding, so a caller can
	 * choose which nearby entry counts as the match.
	 */
	T getEntryForXValue(float xValue, float closestToY, EntryDataSet.Rounding rounding);

	int getValueTextColor();

	float getValueTextSize();

	boolean needsFormatter();
}
