/*
 * RxJava error handler that drops the throwable it receives and reports a new Exception carrying
 * the localized loading message, so the callback never sees the original cause.
 */
package unnamed;

import android.content.Context;

import com.mellabex.costtrack.android.R;

import io.reactivex.functions.Consumer;

/**
 * Reports a failed update to the callback as the currency loading error message, whatever the
 * cause was.
 */
public final class CurrencyErrorConsumer implements Consumer<Throwable> {
    public final CurrencyLoader.Callback callback;
    public final Context context;

    public CurrencyErrorConsumer(CurrencyLoader.Callback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void accept(Throwable error) {
        // The message is read from resources when the failure happens.
        callback.onError(new Exception(context.getString(R.string.currency_loading_error_msg)));
    }
}
