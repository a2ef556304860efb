package unnamed;

/** The base implementation of a source. */
public abstract class BaseSource extends AbstractSource implements SourceContract {

  public static final int DEFAULT_ID = 0;

  /**
   * Always passes null to the AbstractSource constructor.
   */
  protected BaseSource() {
    super(null);
  }
}
