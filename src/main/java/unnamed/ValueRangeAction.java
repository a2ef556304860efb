/*
 * Base for actions over an int range: start and end are fixed at construction, and subclasses
 * implement apply on an ActionTarget.
 */
package unnamed;

public abstract class ValueRangeAction {
    public final int start;
    public final int end;

    public abstract void apply(ActionTarget interpreter);

    public ValueRangeAction(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
