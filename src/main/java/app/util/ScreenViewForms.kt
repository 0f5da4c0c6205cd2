package app.util

import app.support.Translator
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import app.support.RxExtensions

// The forms under which the timetable's view (app.classes2.ClassesScreenView) calls the app's strings and Rx helpers.

/** The app's strings, resolved as Translator resolves them (resource, quantity, arguments). */
val texts: Translator get() = Translator

/** The string of resId in the shown activity's language. */
fun appString(resId: Int): String = Translator.getFormattedString(resId)

/** Text shown as it is given. */
fun toDisplayText(text: CharSequence): CharSequence = text

/** Subscribes for the view's whole life: nothing disposes it. */
fun <T> Observable<T>.subscribeForever(onNext: (T) -> Unit): Disposable = subscribe { onNext(it) }

/** Shared by every subscriber, the latest value replayed to a late one. */
fun <T> Observable<T>.shareLatest(): Observable<T> = RxExtensions.replayLatest(this)

/** The latest value of this stream again each time other emits (other observed on scheduler). */
fun <T : Any> Observable<T>.combineWith(other: Observable<*>, scheduler: Scheduler): Observable<T> =
    Observable.combineLatest(this, other.observeOn(scheduler) as Observable<Any>, BiFunction<T, Any, T> { value, _ -> value })

/** One value of this stream after each emission of trigger; a new trigger drops the wait for the previous one. */
fun <T> Observable<T>.throttleWithTimeout(trigger: Observable<*>): Observable<T> =
    trigger.switchMap<T> { take(1) }
