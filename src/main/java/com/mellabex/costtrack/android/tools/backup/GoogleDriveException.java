/*
 * Checked exception base whose message is fixed to the same text and cannot be overridden; NoData
 * is a concrete subclass that adds nothing.
 */
package com.mellabex.costtrack.android.tools.backup;

public
abstract class GoogleDriveException extends Exception
{
  public final String message = "no info files found";

  public GoogleDriveException() {
    super("no info files found");
  }

  @Override
  public final String getMessage() {
    return this.message;
  }

  public static final class NoData extends GoogleDriveException {
    public NoData() {
      super();
    }
  }
}
