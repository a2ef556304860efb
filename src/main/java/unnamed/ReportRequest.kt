/*
 * Request that collects the message fields as form parameters at construction and, when asked,
 * builds the Retrofit call through sendFeedback, with the language passed as a separate argument.
 */
package unnamed

import com.mellabex.costtrack.android.network.feedback.sendFeedback.SendFeedbackResponse
import retrofit2.Call

/**
 * The e-mail ReportSender sends through the server (POST send_email, a form with the API key);
 * the language goes in the Accept-Language header.
 */
class ReportRequest(
    apiKey: String?,
    private val language: String?,
    product: String?,
    email: String,
    name: String?,
    subject: String?,
    body: String
) : ApiKeyRequest<SendFeedbackResponse>(apiKey) {

    init {
        // The parameters are added in init, after the superclass constructor has taken the API
        // key.
        addParameter("product", product)
        addParameter("email", email)
        addParameter("name", name)
        addParameter("subject", subject)
        addParameter("body", body)
    }

    override fun createRequest(exchangeRateApi: ExchangeRateApi): Call<SendFeedbackResponse> =
        exchangeRateApi.sendFeedback(language, parameters)
}
