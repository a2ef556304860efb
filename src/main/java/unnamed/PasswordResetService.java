/*
 * Builds a form request with product, e-mail, name, subject and body on top of the API key
 * request, then sends it through ApiClient's factory to the given server URL. The language stays
 * out of the form and is passed to sendFeedback as its own argument. sendResetEmail checks
 * connectivity first. It then runs the call on the IO scheduler and hands the success or the error
 * to the callback on the main thread.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.network.feedback.sendFeedback.SendFeedbackResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Call;

/**
 * Sends an e-mail through the server (POST send_email, as a form with the API key): the PIN reset
 * mail carries the new code in its body.
 */
public final class PasswordResetService extends ApiKeyRequest<SendFeedbackResponse> {
    public final String language;

    public interface Callback {
        void onSuccess(Object result);

        void onError(Throwable error);
    }

    /**
     * The constructor is private, so requests are made only through sendResetEmail. Each value
     * goes into the inherited form parameters under its field name.
     */
    private PasswordResetService(String apiKey, String language, String productName, String email, String name, String subject, String body) {
        super(apiKey);
        this.language = language;
        addParameter("product", productName);
        addParameter("email", email);
        addParameter("name", name);
        addParameter("subject", subject);
        addParameter("body", body);
    }

    @Override
    public final Call<SendFeedbackResponse> createRequest(ExchangeRateApi exchangeRateApi) {
        return exchangeRateApi.sendFeedback(language, parameters);
    }

    /**
     * Without a connected network the callback hears of the error at once and nothing is sent;
     * otherwise it hears on the main thread.
     */
    public static void sendResetEmail(Context context, String serverUrl, String apiKey, String language, String productName, String email, String name, String subject, String body, Callback callback) {
        // getActiveNetworkInfo gives null when no network is active. That case and a network that
        // is not yet connected both end the send with the connection error.
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            callback.onError(new Exception(context.getString(R.string.connection_error_msg)));
            return;
        }
        // subscribeOn moves the request onto the IO pool. observeOn brings both the result and any
        // error back to the main thread before the callback runs.
        ApiClient.factory.request(new PasswordResetService(apiKey, language, productName, email, name, subject, body), serverUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, callback::onError);
    }
}
