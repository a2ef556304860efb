/*
 * Immutable holder pairing a column count with a column array; the constructor stores both as
 * given, without checks.
 */
package unnamed;

public final class ColumnSpec2 {
    public final int columnCount;
    public final Column[] columns;

    @Deprecated
    public ColumnSpec2(int columnCount, Column[] columns) {
        this.columnCount = columnCount;
        this.columns = columns;
    }
}
