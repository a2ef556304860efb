/*
 * Delivers a single success value or error to one of two consumers, keeping the upstream
 * disposable in its own atomic reference via DisposableSupport.setOnce. Either terminal call first
 * marks the reference DISPOSED and then runs its consumer. An exception thrown by a consumer goes
 * to AtomicUpdaters.reportError and RxPlugins.onError instead of reaching the caller.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

public final class CallbackObserver<T> extends AtomicReference<DisposableResource> implements ResultObserver<T>, DisposableResource {

  public final ValueConsumer<? super T> onSuccess;

  public final ValueConsumer<? super Throwable> onError;

  public CallbackObserver(ValueConsumer<? super T> valueConsumer, ValueConsumer<? super Throwable> valueConsumer2) {
    this.onSuccess = valueConsumer;
    this.onError = valueConsumer2;
  }

  @Override
  public final void onSubscribe(DisposableResource disposable) {
    DisposableSupport.setOnce(this, disposable);
  }

  @Override
  public final void dispose() {
    DisposableSupport.dispose(this);
  }

  @Override
  public final void onError(Throwable th) {
    lazySet(DisposableSupport.DISPOSED);
    try {
      this.onError.accept(th);
    } catch (Throwable th2) {
      AtomicUpdaters.reportError(th2);
      // The original error and the consumer's own failure travel together, so neither is lost.
      RxPlugins.onError(new CompositeException(new Throwable[]{th, th2}));
    }
  }

  @Override
  public final void onSuccess(T t) {
    lazySet(DisposableSupport.DISPOSED);
    try {
      this.onSuccess.accept(t);
    } catch (Throwable th) {
      AtomicUpdaters.reportError(th);
      RxPlugins.onError(th);
    }
  }
}
