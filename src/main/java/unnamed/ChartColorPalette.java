/*
 * Two fixed orders of diagram color resources, plus mutable per-chart fields: timestamps, x and y
 * offsets, a starting color resource and a CategoryIcon.
 */
package unnamed;

import com.mellabex.costtrack.android.R;

import java.util.ArrayList;

public final class ChartColorPalette {
    public static final Integer[] colorResIds = new Integer[]{
            R.color.diagram0,
            R.color.diagram1,
            R.color.diagram2,
            R.color.diagram3,
            R.color.diagram4,
            R.color.diagram5,
            R.color.diagram6,
            R.color.diagram7,
            R.color.diagram8,
            R.color.diagram_other
    };
    /**
     * Same ten resources as colorResIds, rotated so that diagram4 through diagram8 come first;
     * diagram_other stays last in both arrays.
     */
    public static final Integer[] sortedColorResIds = new Integer[]{
            R.color.diagram4,
            R.color.diagram5,
            R.color.diagram6,
            R.color.diagram7,
            R.color.diagram8,
            R.color.diagram0,
            R.color.diagram1,
            R.color.diagram2,
            R.color.diagram3,
            R.color.diagram_other
    };
    public final ArrayList<Long> timestamps = new ArrayList<>();
    public float offsetX;
    /**
     * Default is a color resource id, not a position in either array.
     */
    public int colorIndex = R.color.diagram0;
    public CategoryIcon labelFormatter;
    public float offsetY;
}
