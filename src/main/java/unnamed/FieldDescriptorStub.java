/*
 * A Schedulable in which every method throws a NullPointerException through throw null, so it fits
 * the interface type but cannot answer any query.
 */
package unnamed;

public final class FieldDescriptorStub implements Schedulable {
    @Override
    public final int compareTo(Object o) {
        throw null;
    }

    @Override
    public final boolean isActive() {
        throw null;
    }

    @Override
    public final Schedule getSchedule() {
        throw null;
    }

    @Override
    public final int getPriority() {
        throw null;
    }

    @Override
    public final Settings getSettings() {
        throw null;
    }

    @Override
    public final boolean isLocked() {
        throw null;
    }
}
