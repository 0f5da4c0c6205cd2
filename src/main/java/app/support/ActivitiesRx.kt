package app.support

import io.reactivex.Observable

/** A stream of screen states: a state equal to the one before is not shown again. */
fun <T> Observable<T>.toStateStream(): Observable<T> = distinctUntilChanged()

/** Pairs whose second value is an empty holder are dropped; the others pass with it unwrapped. */
@JvmName("materializeSecondOnSignal")
fun <T> Observable<out Pair<T, *>>.materializeOnSignal(): Observable<Pair<T, Any>> =
    filter { (it.second as ValueHolder<*>).value != null }.map { Pair(it.first, (it.second as ValueHolder<*>).value!!) }

/** A count with its unit's word after it: 5 and "min" give "5 min". */
fun Long.formattedValue(suffix: String): String =
    TextFormatter.getString(com.perfectgym.perfectgymgo2.oktopus.R.string.android_text_with_suffix_template, null, this, suffix)

/** A distance in meters in the member's unit: "850 m", "2.5 km". */
fun Double.formatDistance(unitSystem: com.talsatro.perfectgym.data.UnitSystem): String = GoalFormatter.formatDistance(this, unitSystem)
