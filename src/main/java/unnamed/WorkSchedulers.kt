/*
 * Returns RxJava's shared I/O scheduler each time it is read.
 */
package unnamed

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** The scheduler that ReportSender runs its request on. */
object WorkSchedulers {
    val background: Scheduler
        get() = Schedulers.io()
}
