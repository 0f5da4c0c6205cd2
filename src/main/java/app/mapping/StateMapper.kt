/*
 * Picks one conversion by the index fixed at construction and applies it to each input. The
 * conversions unwrap result and holder types, build failures from a localized string, extract ids,
 * and compute rate-app prompt settings and decisions. Indexes 3 and 5 build the same failure,
 * taking the context from the current activity or else the application. The rate-app branches
 * create settings from an instant, test whether a prompt is due, and count bookings down toward a
 * rating prompt. Wrong input types fail with ClassCastException.
 */
package app.mapping

import android.content.ContextWrapper
import kotlin.Pair
import app.core.UnitValue
import app.functions.Mapper
import app.model.AppProviders
import app.model.requests.ClassRatingNone
import app.model.requests.CodedFailure
import app.model.requests.ContractEntry
import app.model.requests.ListHolder
import app.model.requests.ResultBase
import app.model.requests.SimpleFailure
import app.support.ActivityHolder
import app.support.ValueHolder
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.CatalogItem
import com.talsatro.perfectgym.data.DbClub
import com.talsatro.perfectgym.data.DbRateAppPromptSettings
import com.talsatro.perfectgym.data.RateAppTrigger
import com.talsatro.perfectgym.data.RemoteAccountDetails
import com.perfectgym.perfectgymgo2.oktopus.R
import java.time.Instant
import java.time.temporal.ChronoUnit

class StateMapper(private val index: Int) :
	Mapper<Any, Any?> {
	override fun invoke(p1: Any): Any? {
		return when (index) {
			// Throws ClassCastException when the pair's second value is not a SimpleFailure.
			0 -> (p1 as Pair<*, ResultBase>).second as SimpleFailure
			1 -> UnitValue
			2 -> (p1 as Pair<Long, ResultBase>).let { (id, result) -> Pair(id, result as ListHolder<*>) }
			3 -> {
				// Called before provideApplication is read, because the fallback context comes
				// from it.
				AppProviders.ensureInitialized()
				// Prefer the held context, else the application's
				val context: ContextWrapper = ActivityHolder.currentActivity ?: AppProviders.provideApplication.application
				// The empty spread passes no format arguments.
				CodedFailure(context.getString(R.string.android_error_not_logged, *arrayOf<Any>()))
			}
			4 -> ContractEntry(p1 as List<*>)
			5 -> {
				AppProviders.ensureInitialized()
				val context: ContextWrapper = ActivityHolder.currentActivity ?: AppProviders.provideApplication.application
				CodedFailure(context.getString(R.string.android_error_not_logged, *arrayOf<Any>()))
			}
			6 -> ContractEntry(p1 as List<*>)
			7 -> (p1 as Pair<*, *>).second is SimpleFailure
			8 -> (p1 as AppEvent.User.Products.ShowProduct).productId
			9 -> (p1 as ListHolder<*>).value as List<*>
			10 -> ValueHolder((p1 as ValueHolder<RemoteAccountDetails?>).value?.companyId)
			11 -> ValueHolder((p1 as ValueHolder<RemoteAccountDetails?>).value?.remoteId)
			12 -> (p1 as DbClub).id
			13 -> (p1 as ListHolder<*>).value as List<*>
			14 -> (p1 as ListHolder<*>).value as List<*>
			15 -> (p1 as CatalogItem).let { it is CatalogItem.Category && it.items.isEmpty() }
			16 -> (p1 as CatalogItem).let { it is CatalogItem.Category && !it.isAvailable }
			17 -> (p1 as ListHolder<*>).value as List<*>
			18 -> (p1 as ListHolder<*>).value as List<*>
			19 -> (p1 as ListHolder<DbRateAppPromptSettings?>).value
			20 -> RateAppPrompt
			21 -> (p1 as Instant).let {
				// Uses a fixed id of 1 and a second instant 30 days after the input.
				DbRateAppPromptSettings(
					1L,
					it,
					it.plus(30L, ChronoUnit.DAYS),
					10,
					true
				)
			}
			// isAfter is strict, so an instant equal to nextDialogAppearance yields false.
			22 -> (p1 as Pair<Instant, DbRateAppPromptSettings>).let { (instant, settings) ->
				instant.isAfter(settings.nextDialogAppearance) && settings.shouldShowRatingPrompt
			}
			23 -> (p1 as DbRateAppPromptSettings).shouldShowRatingPrompt
			24 -> RateAppTrigger.USAGE_PERIOD
			25 -> ((p1 as AppEvent.User.Classes.RateClass).rating == 5)
			26 -> ClassRatingNone
			27 -> RateAppTrigger.CLASS_RATING
			28 -> (p1 as DbRateAppPromptSettings).copy(
				classesBookingsToRating = (p1 as DbRateAppPromptSettings).classesBookingsToRating.minus(
					1
				).coerceAtLeast(0)
			)
			else -> (p1 as DbRateAppPromptSettings).let {
				// True only once the counter has reached exactly 0 while prompts stay enabled.
				it.shouldShowRatingPrompt && it.classesBookingsToRating == 0
			}
		}
	}
}
