/*
 * Contract with two operations: listing string keys for a given string, and reporting readiness.
 */
package unnamed;

public interface LocaleLookup {
    String[] listKeys(String str);

    boolean isReady();
}
