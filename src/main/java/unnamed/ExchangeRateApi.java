/*
 * Retrofit service with a GET for the latest rates and a form-encoded POST that sends feedback.
 */
package unnamed;

import com.mellabex.costtrack.android.network.feedback.sendFeedback.SendFeedbackResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ExchangeRateApi {
    /**
     * Each queries entry becomes a URL query parameter, and the body decodes into nested maps of
     * Doubles.
     */
    @GET("currencies_latest")
    Call<Map<String, Map<String, Double>>> fetchLatestRates(@QueryMap Map<String, String> queries);

    @FormUrlEncoded
    @POST("send_email")
    Call<SendFeedbackResponse> sendFeedback(@Header("Accept-Language") String lang,
                                                    @FieldMap Map<String, String> fields);
}
