/*
 * Event values as nine singleton subclasses of one abstract base. None carries data, so a receiver
 * tells them apart only by type, for example with instanceof.
 */
package unnamed;

public abstract class RecordsEvents {
  /**
   * No class overrides equals, so == or equals against INSTANCE matches only that shared object
   * and not a separately constructed one.
   */
  public static final class NoOpEvent extends RecordsEvents {
    public static final NoOpEvent INSTANCE = new NoOpEvent();
  }
  
  public static final class EmptySheetsWarning extends RecordsEvents {
    public static final EmptySheetsWarning INSTANCE = new EmptySheetsWarning();
  }
  
  public static final class NoSheetsError extends RecordsEvents {
    public static final NoSheetsError INSTANCE = new NoSheetsError();
  }
  
  public static final class RecurrenceMoveError extends RecordsEvents {
    public static final RecurrenceMoveError INSTANCE = new RecurrenceMoveError();
  }
  
  public static final class TransferMoveError extends RecordsEvents {
    public static final TransferMoveError INSTANCE = new TransferMoveError();
  }
  
  public static final class RecurrenceSplitWarning extends RecordsEvents {
    public static final RecurrenceSplitWarning INSTANCE = new RecurrenceSplitWarning();
  }
  
  public static final class TransferSplitWarning extends RecordsEvents {
    public static final TransferSplitWarning INSTANCE = new TransferSplitWarning();
  }
  
  public static final class NotificationDisabled extends RecordsEvents {
    public static final NotificationDisabled INSTANCE = new NotificationDisabled();
  }
  
  public static final class SheetDeleted extends RecordsEvents {
    public static final SheetDeleted INSTANCE = new SheetDeleted();
  }
}
