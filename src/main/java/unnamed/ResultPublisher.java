/*
 * Each subscription clones the stored call, gives the observer a ResultSubscriber as its
 * disposable, then enqueues the clone with that same object as callback. A response is emitted as
 * onNext then onComplete, and a failure as onError. Exceptions thrown by the observer go to
 * RxPlugins.onError rather than back to the call.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;

/* Adapts a call into an observable, cloning the call for each subscriber */

public final class ResultPublisher<T> extends ObservableBase<ResponseWrapper<T>> {
    public final RetrofitCall<T> source;

    public ResultPublisher(CallInvocation originalCall) {
        source = originalCall;
    }

    // publish events
    @Override
    public final void subscribeActual(StreamObserver<? super ResponseWrapper<T>> observer) {
        // clone the original call
        RetrofitCall<T> call = source.clone();
        ResultSubscriber<T> retrofitSubscriber = new ResultSubscriber<>(call, observer);
        // onSubscribe comes before enqueue so the observer can dispose first; dispose then sets
        // cancelled and cancels the clone, and onResponse drops the result.
        observer.onSubscribe(retrofitSubscriber);
        call.enqueue(retrofitSubscriber);
    }

    // receive events
    public static final class ResultSubscriber<T> implements DisposeHandle, RetrofitCallback<T> {
        public final RetrofitCall<?> source;
        public final StreamObserver<? super ResponseWrapper<T>> downstream;
        /**
         * Volatile because dispose may be called on a different thread from the callback that
         * reads it.
         */
        public volatile boolean cancelled;
        /**
         * Set before onComplete so that an exception thrown from onComplete is not also sent to
         * onError.
         */
        public boolean completed = false;

        public ResultSubscriber(RetrofitCall<?> source, StreamObserver<? super ResponseWrapper<T>> downstream) {
            this.source = source;
            this.downstream = downstream;
        }

        @Override
        public final void onResponse(RetrofitCall<T> rfCall, ResponseWrapper<T> response) {
            if (cancelled) return;
            try {
                downstream.onNext(response); // process the response
                if (!cancelled) {
                    completed = true;
                    downstream.onComplete(); // complete unless disposed in the meantime
                }
            } catch (Throwable t) {
                if (completed) {
                    RxPlugins.onError(t);
                } else if (!cancelled) {
                    try {
                        downstream.onError(t); // something went wrong we have an error
                    } catch (Throwable inner) {
                        // checkFatal runs on the second error before both errors are wrapped in
                        // one CompositeException.
                        AtomicUpdaters.checkFatal(inner);
                        RxPlugins.onError(new CompositeException(t, inner));
                    }
                }
            }
        }

        @Override
        public final void onFailure(RetrofitCall<T> cloneCall, Throwable throwable) {
            // Once the call is canceled, including through dispose, failures are not reported.
            if (cloneCall.isCanceled()) return;
            try {
                downstream.onError(throwable);
            } catch (Throwable t) {
                AtomicUpdaters.checkFatal(t);
                RxPlugins.onError(new CompositeException(throwable, t));
            }
        }

        @Override
        public final void dispose() {
            cancelled = true;
            source.cancel();
        }
    }
}
