/*
 * Predicate base mapping a service client to a boolean result source, with an enabled switch that
 * starts true.
 */
package unnamed;

public abstract class AbstractFlagHandler implements Predicate<ServiceClient, ResultSource<Boolean>> {
  public boolean enabled = true;
}
