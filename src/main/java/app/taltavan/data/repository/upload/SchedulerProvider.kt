/*
 * Wraps RxJava's shared io scheduler and the Android main-thread scheduler in a class Inject can
 * construct with no arguments.
 */
package app.taltavan.data.repository.upload

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/** Where uploads run ([io]) and where their results are seen ([ui]). */
class SchedulerProvider @Inject constructor() {
    fun io(): Scheduler = Schedulers.io()
    fun ui(): Scheduler = AndroidSchedulers.mainThread()
}
