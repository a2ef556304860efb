/*
 * Unchecked exception that carries a numeric error code beside its message, with an optional cause
 * passed through to RuntimeException.
 */
package com.mellabex.costtrack.android.network;

public final class CloudException extends RuntimeException
{
  public final int errorCode;

  public CloudException(int errorCode, String message) {
      super(message);
      this.errorCode = errorCode;
   }

   public CloudException(int errorCode, String message, Exception cause) {
      super(message, cause);
      this.errorCode = errorCode;
   }
}
