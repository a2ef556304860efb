package unnamed;

/** The outcome of failed Asynchronous action. */
public abstract class FailureResult {

  /** @return The {@link Throwable} causing a failure. */
  public abstract Throwable getThrowable();
}
