/*
 * Response body marked @Keep so shrinking leaves it intact; it exposes a read-only status string
 * and a mutable boolean result that starts false.
 */
package com.mellabex.costtrack.android.network.feedback.sendFeedback;

import androidx.annotation.Keep;

@Keep
public final
class SendFeedbackResponse
{
  private final String status = "";

  public SendFeedbackResponse()
  {

  }

  public final boolean getResult()
  {
    return this.result;
  }

  public final String getStatus()
  {
    return this.status;
  }

  public final void setResult(boolean result)
  {
    this.result = result;
  }

  private boolean result;
}
