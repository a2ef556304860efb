package unnamed;

import com.mellabex.costtrack.android.network.feedback.sendFeedback.SendFeedbackResponse;

import java.util.Map;

public interface ExchangeRateApi {
    /**
     * The response maps each key to an inner map of rate values. Query parameters come from the
     * caller's map.
     */
    @GET("currencies_latest")
    ApiCall<Map<String, Map<String, Double>>> fetchLatestRates(@QueryMap Map<String, String> queries);

    @FormUrlEncoded
    @POST("send_email")
    ApiCall<SendFeedbackResponse> sendFeedback(@Header("Accept-Language") String lang,
                                                    @FieldMap Map<String, String> fields);
}
