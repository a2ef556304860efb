/*
 * As an RxJava Consumer, it is the success handler of a subscription to a rates Single. The map
 * goes to the callback unchanged, with no copy or check.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * Hands the rates the server sent to the callback.
 */
public final class CurrencySuccessConsumer implements Consumer<Map<String, Map<String, Double>>> {
    public final CurrencyLoader.Callback callback;

    public CurrencySuccessConsumer(CurrencyLoader.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Map<String, Map<String, Double>> result) {
        callback.onSuccess(result);
    }
}
