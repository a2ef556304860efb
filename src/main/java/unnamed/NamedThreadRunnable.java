/*
 * Runs a job under a temporary thread name and restores the previous name afterward, even when the
 * job throws. The constructor fixes interruptible to false.
 */
package unnamed;

public final class NamedThreadRunnable implements Runnable {
   public final String threadName;
   public final th0.d job;
   public final boolean interruptible;
   public final uu1 listener;

   public NamedThreadRunnable(String threadName, th0.d job, uu1 listener) {
      super();
      this.threadName = threadName;
      this.job = job;
      this.interruptible = false;
      this.listener = listener;
   }

   @Override
   public final void run() {
      Thread thread = Thread.currentThread();
      ao0.b(thread, "currentThread");
      // The name is saved before renaming so the finally block can put it back; without that, the
      // thread would keep the job's name.
      String previousName = thread.getName();
      thread.setName(this.threadName);

      try {
         this.job.k(this.interruptible, this.listener);
      } finally {
         thread.setName(previousName);
      }

   }
}
