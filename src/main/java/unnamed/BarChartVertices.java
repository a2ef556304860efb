/*
 * Turns each bar entry of a series into four floats in the inherited buffer, in the order
 * barStart, right edge, barEnd, left edge, with phaseX limiting how many entries are visited and
 * phaseY scaling one extent. index goes back to 0 at the end, so the next call writes from the
 * start.
 */
package unnamed;

public final class BarChartVertices extends BarVertexBuffer {
    public BarChartVertices(int size, int dataSetCount, boolean containsStacks) {
        super(size, containsStacks);
    }

    @Override
    public final void fillVertices(BarSeries dataSet) {
        // A fractional count still admits its last partial entry: 10 entries at phaseX 0.55 give
        // 5.5, so indices 0 to 5 (six bars) are written.
        float count = (float) dataSet.getEntryCount() * this.phaseX;
        float interval = this.barWidth / (float)2;
        for (int i = 0; i < count; i++) {
            BarItem entry = dataSet.getEntryForIndex(i);
            // A null entry writes nothing, so later bars shift up four slots; buffer needs four
            // floats per visited entry or the write throws.
            if (entry != null) {
                float stackSizeOrValue = entry.value;
                float fixedEntryPosition = entry.position;
                // Position 3 with barWidth 0.8 gives interval 0.4, left 2.6 and right 3.4.
                float left = fixedEntryPosition - interval;
                float right = fixedEntryPosition + interval;
                float barStart, barEnd;
                if (this.inverted) {
                    barStart = (stackSizeOrValue >= (float) 0) ? stackSizeOrValue : (float) 0;
                    barEnd = (stackSizeOrValue <= (float) 0) ? stackSizeOrValue : (float) 0;
                } else {
                    barEnd = (stackSizeOrValue >= (float) 0) ? stackSizeOrValue : 0.0f;
                    barStart = (stackSizeOrValue <= (float) 0) ? stackSizeOrValue : (float) 0;
                }
                // Value 5, not inverted, gives barStart 0 and barEnd 5 * phaseY.
                if (barEnd > (float) 0) {
                    barEnd *= this.phaseY;
                } else {
                    barStart *= this.phaseY;
                }
                int first = this.index;
                this.index = first + 1;
                this.buffer[first] = barStart;
                int second = this.index;
                this.index = second + 1;
                this.buffer[second] = right;
                int third = this.index;
                this.index = third + 1;
                this.buffer[third] = barEnd;
                this.index += 1;
                this.buffer[this.index-1] = left;
            }
        }
        this.index = 0;
    }
}
