package app.checkin.family

import android.view.View
import android.view.ViewGroup
import app.model.AppProviders
import app.quanovio.AdapterBuilder
import app.quanovio.DateUtils2
import app.support.TextFormatter
import app.trainer3.setCustomAccessibility
import com.perfectgym.perfectgymgo2.oktopus.R
import io.reactivex.Observable
import java.time.Instant
import java.time.ZonedDateTime

/** The family members' adapter over the list that the screen updates in place (laid out by its layout). */
@Suppress("UNUSED_PARAMETER")
internal fun <T> AdapterBuilder.adapter(items: List<T>, hasMore: Boolean, factory: (ViewGroup) -> Any?) =
    build(items, hasMore, factory)

/** An instant in the user's time zone. */
internal fun DateUtils2.toUserTimeZone(instant: Instant): ZonedDateTime = instant.atZone(AppProviders.timeSettings.zoneId)

/** The code's validity line for a time of day. */
internal fun TextFormatter.timeFormatToUserMsg(time: String): String =
    getString(R.string.android_check_in_qr_code_valid_until, null, time)

/** The view's focus action and description for accessibility services. */
internal fun View.setCustomAccessibility(focusResId: Int, descriptionResId: Int) =
    setCustomAccessibility(classRes = focusResId, role = descriptionResId)

/** A view's stream mapped by one of the app's mapping groups. */
internal fun <T : Any> Observable<T>.map(mapper: (Any) -> Any?): Observable<Any> = map { mapper(it)!! }
