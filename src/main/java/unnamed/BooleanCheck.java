package unnamed;

/**
 * Implementations report whether their own condition holds, taking no argument.
 */
public interface BooleanCheck {
  /** Returns whether this check is satisfied. */
  boolean check();
}
