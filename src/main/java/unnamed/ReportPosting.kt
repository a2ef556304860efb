package unnamed

import com.mellabex.costtrack.android.network.feedback.sendFeedback.SendFeedbackResponse
import io.reactivex.Single

/** Posts the report to the server at serverUrl when subscribed. */
fun ApiClient.ApiFactory.postReport(report: ReportRequest, serverUrl: String?): Single<SendFeedbackResponse> =
    request(report, serverUrl)
