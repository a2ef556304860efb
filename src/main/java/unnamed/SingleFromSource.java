/*
 * Turns an observable source into a single-value result: the inner observer keeps the one item it
 * sees and reports it as success when the source completes. A second item disposes the upstream
 * and fails with IllegalArgumentException; completing with no item and no default fails with
 * NoSuchElementException. The done flag lets at most one terminal signal reach downstream, and
 * errors arriving later go to RxPlugins instead.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.exceptions.ProtocolViolationException;

import java.util.NoSuchElementException;

public final class SingleFromSource<T> extends ApiCall<T> {
    public final T defaultValue;
    public final ObservableSource<? extends T> source;

    public SingleFromSource(SourceObservable _source) {
        this.source = _source;
        // With a null default, a source that completes empty always ends in
        // NoSuchElementException.
        this.defaultValue = null;
    }

    @Override
    public final void subscribeActual(SingleObserver<? super T> singleObserver) {
        ((SourceObservable) source).subscribe(new SingleDefaultObserver<>(singleObserver, this.defaultValue));
    }

    public static final class SingleDefaultObserver<T> implements Observer<T>, Disposable {

        public final T defaultValueOrNull;
        public boolean done;
        public final SingleObserver<? super T> downstream;
        public T value;
        public Disposable upstream;

        public SingleDefaultObserver(SingleObserver<? super T> singleObserver, T t) {
            this.downstream = singleObserver;
            this.defaultValueOrNull = t;
        }

        @Override
        public final void dispose() {
            // Requires onSubscribe to have run first, since upstream is null until then.
            upstream.dispose();
        }

        @Override
        public final void onComplete() {
            T t;
            if (!done) {
                done = true;
                // The held item is cleared before emitting, so the observer keeps no reference to
                // it afterwards.
                T t2 = value;
                value = null;
                if (t2 != null) {
                    t = t2;
                } else {
                    t = defaultValueOrNull;
                }
                SingleObserver<? super T> singleObserver = downstream;
                if (t != null) {
                    singleObserver.onSuccess(t);
                } else {
                    singleObserver.onError(new NoSuchElementException());
                }
            }
        }

        @Override
        public final void onError(Throwable th) {
            if (done) {
                // Once terminated, downstream must not get another signal, so the error goes to
                // the global handler.
                RxPlugins.onError(th);
                return;
            }
            done = true;
            downstream.onError(th);
        }

        @Override
        public final void onNext(T t) {
            // Items arriving after termination are ignored.
            if (!done) {
                // Example: items A then B arrive; B finds A already held, so the stream ends with
                // the error and B is never stored.
                if (value != null) {
                    done = true;
                    upstream.dispose();
                    downstream.onError(new IllegalArgumentException("Sequence contains more than one element!"));
                    return;
                }
                value = t;
            }
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            boolean valid;
            if (upstream != null) {
                // Already subscribed: reject the second disposable
                disposable.dispose();
                RxPlugins.onError(new ProtocolViolationException());
                valid = false;
            } else {
                valid = true;
            }
            if (valid) {
                upstream = disposable;
                // Downstream receives this observer as its disposable, so its dispose call reaches
                // the upstream.
                downstream.onSubscribe(this);
            }
        }
    }
}
