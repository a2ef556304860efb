package unnamed;

/**
 * Events with no data. Each kind has one shared INSTANCE, so code can compare events by identity.
 */
public abstract class RecordsEvents {
  public static final class NoOpEvent extends RecordsEvents {
    /**
     * Reuse INSTANCE rather than creating new objects, so identity checks keep working.
     */
    public static final NoOpEvent INSTANCE = new NoOpEvent();
  }
  
  public static final class RefreshEvent extends RecordsEvents {
    public static final RefreshEvent INSTANCE = new RefreshEvent();
  }
  
  public static final class ScrollToTopEvent extends RecordsEvents {
    public static final ScrollToTopEvent INSTANCE = new ScrollToTopEvent();
  }
  
  public static final class OpenFilterEvent extends RecordsEvents {
    public static final OpenFilterEvent INSTANCE = new OpenFilterEvent();
  }
  
  public static final class OpenSearchEvent extends RecordsEvents {
    public static final OpenSearchEvent INSTANCE = new OpenSearchEvent();
  }
  
  public static final class ShowLoadingEvent extends RecordsEvents {
    public static final ShowLoadingEvent INSTANCE = new ShowLoadingEvent();
  }
  
  public static final class HideLoadingEvent extends RecordsEvents {
    public static final HideLoadingEvent INSTANCE = new HideLoadingEvent();
  }
  
  public static final class ShowEmptyEvent extends RecordsEvents {
    public static final ShowEmptyEvent INSTANCE = new ShowEmptyEvent();
  }
  
  public static final class ShowErrorEvent extends RecordsEvents {
    public static final ShowErrorEvent INSTANCE = new ShowErrorEvent();
  }
}
