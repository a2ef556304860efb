/*
 * Hands each submitted command to a LooperHandler created for the main Looper, using post.
 */
package unnamed;

import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor2 implements Executor {

  public final LooperHandler handler = new LooperHandler(Looper.getMainLooper());

  @Override
  public void execute(Runnable command) {
    handler.post(command);
  }

}
