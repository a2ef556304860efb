/*
 * Wraps an input future and an optional timer. b() describes both, and c() cancels both and clears
 * the references to them.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class TimedFuture extends hc3 {
   public be3 inputFuture;
   public ScheduledFuture timer;

   public TimedFuture(be3 inputFuture) {
      this.inputFuture = inputFuture;
   }

   @Override
   public final String b() {
      be3 inputFuture = this.inputFuture;
      ScheduledFuture timer = this.timer;
      if (inputFuture != null) {
         String description = "inputFuture=[" + inputFuture + "]";
         if (timer != null) {
            long delay = timer.getDelay(TimeUnit.MILLISECONDS);
            if (delay > 0L) {
               description = description + ", remaining delay=[" + delay + " ms]";
            }
         }

         return description;
      } else {
         return null;
      }
   }

   @Override
   public final void c() {
      be3 inputFuture = this.inputFuture;
      boolean mayInterrupt;
      // The input is cancelled only when it is present and this.a is an ia3. Interruption is
      // requested only when that ia3's a is true.
      if (inputFuture != null & this.a instanceof ia3) {
         Object state = this.a;
         if ((state instanceof ia3) && ((ia3)state).a) {
            mayInterrupt = true;
         } else {
            mayInterrupt = false;
         }

         inputFuture.cancel(mayInterrupt);
      }

      ScheduledFuture timer = this.timer;
      if (timer != null) {
         // The timer is cancelled without interrupting its thread.
         timer.cancel(false);
      }

      // Clearing both fields makes later b() calls return null and makes a second c() do nothing.
      this.inputFuture = null;
      this.timer = null;
   }
}
