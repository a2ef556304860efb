/*
 * Abstract result exposing a typed value, failure details and an integer code.
 */
package unnamed;

public abstract class CachedResult<T> {
  public abstract T getValue();

  public abstract FailureInfo getFailure();

  public abstract Integer getCode();
}
