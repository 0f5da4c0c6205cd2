package app.utils

import android.util.Log
import io.reactivex.Observable

/** Logs each value of the stream under the given label, for debugging. */
fun <T> Observable<T>.logValue(label: String): Observable<T> = doOnNext { Log.d("AppModel", "$label: $it") }
