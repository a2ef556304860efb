/*
 * Abstract base that adds nothing beyond the raw Comparator interface.
 */
package unnamed;

import java.util.Comparator;

public abstract class AbstractComparator implements Comparator {}
