/*
 * Holds one bus per injection component. Events of any type go through a PublishSubject, so each
 * observer picks out the event classes it handles.
 */
package app.taltavan.common.utils

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton

/** App-wide event bus: services and screens [send] events, observers subscribe to [toObservable]. */
@Singleton
class RxBus @Inject constructor() {
    /**
     * A subscriber gets only events sent after it subscribes. Serializing makes sends from several
     * threads reach observers one at a time.
     */
    private val bus = PublishSubject.create<Any>().toSerialized()

    fun send(event: Any) = bus.onNext(event)

    fun toObservable(): Observable<Any> = bus
}
