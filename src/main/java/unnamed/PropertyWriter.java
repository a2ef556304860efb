/*
 * Declares the three calls a writer of such entries offers.
 */
package unnamed;

/**
 * Writes entries of name-value pairs, each followed by a value of its own
 * (GeoTagMigration.writeEntry).
 */
public interface PropertyWriter {
    void beginEntry();

    void writePair(String name, String value);

    void writeValue(String text);
}
