/*
 * Sends a support report to the API after checking for an active network connection, and reports
 * the outcome through a ResultListener.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import com.mellabex.costtrack.android.R

object ReportSender {

    @SuppressLint("CheckResult")
    @JvmStatic
    fun sendReport(context: Context, subject: String?, osVersion: String?, deviceModel: String?, appVersion: String?, email: String, appId: String?, clientId: String?, message: String, onResultListener: ResultListener<Any>) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        // Without a connected network, the listener gets an error with the localized connection
        // message and no request is made.
        if (networkInfo == null || !networkInfo.isConnected) {
            onResultListener.onError(Exception(context.getString(R.string.connection_error_msg)))
            return
        }
        // The request runs on the background scheduler, and both listener callbacks are delivered
        // on the main thread scheduler. The subject is passed apart from the request body.
        ApiClient.factory.postReport(ReportRequest(osVersion, deviceModel, appVersion, email, appId, clientId, message), subject)
            .subscribeOn(WorkSchedulers.background)
            .observeOn(MainSchedulers.mainThread)
            .subscribe({ result -> onResultListener.onSuccess(result) }, { error -> onResultListener.onError(error) })
    }

    interface ResultListener<A> {
        fun onSuccess(result: A)
        fun onError(error: Throwable)
    }
}
