/*
 * Stores colors in positions and their stop offsets in offsets, matched by index; the two- and
 * three-color constructors spread stops evenly, for example 0, 0.5 and 1 for three colors.
 */
package unnamed;

import java.util.ArrayList;

// Gradient colors with their stop offsets
public final class GradientStops {
    public final int[] positions;
    public final float[] offsets;

    public GradientStops(int a, int b) {
        positions = new int[] {a, b};
        offsets = new float[] {0f, 1f};
    }

    public GradientStops(int a, int b, int c) {
        positions = new int[] {a, b, c};
        offsets = new float[] {0f, 0.5f, 1f};
    }

    public GradientStops(ArrayList colorList, ArrayList offsetList) {
        int size = colorList.size();
        positions = new int[size];
        offsets = new float[size];
        // offsetList must hold at least colorList.size() Float elements, and colorList must hold
        // Integer ones, or the cast or unboxing throws.
        for (int i = 0; i < size; i++) {
            positions[i] = (Integer) colorList.get(i);
            offsets[i] = (Float) offsetList.get(i);
        }
    }
}
