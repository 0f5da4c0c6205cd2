/*
 * Provides date and text helpers for class data, formatting the parsed startDate with the app
 * locale. The two Int extensions resolve string and plural resources and initialise the providers
 * first.
 */
package app.quanovio

import android.content.Context
import com.talsatro.perfectgym.data.QuanoVio
import com.talsatro.perfectgym.data.FullQuanoVio
import com.talsatro.perfectgym.data.WithStartDate
import com.perfectgym.perfectgymgo2.oktopus.R
import app.model.AppProviders
import app.support.ActivityHolder
import app.support.TextFormatter
import java.time.LocalDate
import java.time.format.DateTimeFormatter

fun QuanoVio.startLocalDate(): LocalDate = startDate.parseLocalDateTime().toLocalDate()

/**
 * Formats the start date as an abbreviated weekday followed by the date in day.month.year form, in
 * the app locale.
 */
fun FullQuanoVio.formattedStartDate(): String = TextFormatter.format(TextFormatter.format(
    startDate.parseLocalDateTime().toLocalDate()
        .format(DateTimeFormatter.ofPattern("EEE dd.MM.yyyy", AppProviders.provideLocale()))
))

fun WithStartDate.formatStartDate(): String = startDate.parseLocalDateTime().formatDateTimeLong()

/**
 * The returns inside let exit the whole function. They give null when the class has no limit or is
 * almost full; otherwise, for example, limit 20 and count 5 fill the template with 15 and 20.
 */
fun FullQuanoVio.fractionText(): String? {
    return attendeesLimit?.let {
        if (isAlmostFull()) return null
        val attendeesLeft = it - attendeesCount
        return R.string.android_fraction_template.lang(attendeesLeft, it)
    }
}

// Resolves the string through the shown activity, falling back to the application context.
internal inline fun Int.lang(vararg args: Any): String {
    AppProviders.ensureInitialized()
    val context = ActivityHolder.currentActivity ?: AppProviders.provideApplication()
    return context.getString(this, *args)
}

// Resolves the plural through the shown activity, falling back to the application context.
internal inline fun Int.plural(quantity: Int, vararg args: Any): String {
    AppProviders.ensureInitialized()
    val context: Context = ActivityHolder.currentActivity ?: AppProviders.provideApplication()
    return context.resources.getQuantityString(this, quantity, *args)
}
