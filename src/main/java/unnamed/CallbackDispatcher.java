/*
 * Routes a result to the callback on the Handler's thread: status 0 posts a success runnable with
 * the value, and any other status posts an error runnable with that status.
 */
package unnamed;

import android.os.Handler;

public final class CallbackDispatcher {
   public final Logger3 callback;
   public final Handler handler;

   public CallbackDispatcher(FontCallbackHolder callback, Handler handler) {
      this.callback = callback;
      this.handler = handler;
   }

   public final void dispatch(ResultInfo result) {
      boolean isSuccess = result.status == 0;
      if (isSuccess) {
         this.handler.post(new SuccessRunnable(this.callback, result.value));
      } else {
         this.handler.post(new ErrorRunnable(this.callback, result.status));
      }
   }
}
