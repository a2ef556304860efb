/*
 * Gives Android's main-thread scheduler, fetched again from AndroidSchedulers on each read.
 */
package unnamed

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/** The scheduler that ReportSender hears the request's result on. */
object MainSchedulers {
    val mainThread: Scheduler
        get() = AndroidSchedulers.mainThread()
}
