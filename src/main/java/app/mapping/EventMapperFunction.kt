/*
 * Maps one untyped input to a result, with the mapping chosen by the kind fixed at construction,
 * so one instance always performs the same mapping. Each branch first casts its input to the type
 * it expects, so a kind paired with the wrong input fails with a cast exception before any work.
 * Some branches derive a value, such as a combined flag, a sorted list, a set of ids or a
 * translated failure. Others accept the input only to return a fixed constant. As an `(Any?) ->
 * Any`, an instance fits the delegate slot of the adapters in this package.
 */
package app.mapping

import app.model.AppProviders
import app.model.requests.CodedFailure
import app.model.requests.ContractEntry
import app.model.requests.ErrorChecks
import app.model.requests.ListHolder
import app.model.requests.SimpleFailure
import app.support.ActivityHolder
import app.support.ValueHolder as BookingsState
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.DbFavouriteClassType
import com.talsatro.perfectgym.data.EmptyResponse
import com.talsatro.perfectgym.data.FacilityBookingLink
import com.perfectgym.perfectgymgo2.oktopus.R

class EventMapperFunction(val kind: Int) : (Any?) -> Any {
  override fun invoke(input: Any?): Any {
    when (kind) {
      0 -> {
        // Each flag is nullable, so a missing value counts as neither true nor false.
        val (launchingFromDeepLink, pageNotResumed, doNotShowDialogWithTimeout) = input as Triple<Boolean?, Boolean?, Boolean?>
        // All three must match exactly: (true, false, true) gives true, while (true, null, true)
        // gives false because null is not equal to false.
        return launchingFromDeepLink == true && pageNotResumed == false && doNotShowDialogWithTimeout == true
      }
      1 -> {
        return input as Boolean
      }
      2 -> {
        val isBackNavigation = input as Boolean
        return NoChange
      }
      3 -> {
        input as AppEvent.User.EvlaBexDialogClicked
        return EvlaBexDialogDismissed()
      }
      4 -> {
        input as AppEvent.User.BookFacility
        return Unit
      }
      5 -> {
        val facilityId = input as Long
        val provideTranslator = AppProviders.provideTranslator()
        // An empty argument array means the translated message takes no format arguments.
        val arrayOf = arrayOf<Any>()
        // Prefers the current activity and falls back to the application context.
        return CodedFailure(provideTranslator(ActivityHolder.currentActivity ?: AppProviders.provideApplication(), (R.string.android_error_not_logged), *arrayOf))
      }
      6 -> {
        val url = (input as FacilityBookingLink).url
        return ContractEntry(url)
      }
      7 -> {
        return true
      }
      8 -> {
        input as AppCommand
        return false
      }
      9 -> {
        // Reads the first component of the entry, which must be a non-null String, or the cast
        // throws.
        val (paymentUrl) = input as ContractEntry
        return PaymentLinkResult(paymentUrl as String)
      }
      10 -> {
        // Only the presence of the first element matters; the second is never read, so (5, null)
        // gives true and (null, x) gives false.
        val (first) = input as Pair<Long?, *>
        return first != null
      }
      11 -> {
        val list = input as List<Any?>
        // The provider returns a factory, and calling it yields the comparator used for
        // locale-aware ordering.
        val compare = AppProviders.provideCollator()()
        // Returns a new sorted list and leaves the input list as it was; equal elements keep their
        // original order.
        return list.sortedWith(compare::compare)
      }
      12 -> {
        val state = input as BookingsState
        return state.items
      }
      13 -> {
        input as BookingsState
        return emptyList<Nothing>()
      }
      14 -> {
        val notify = input as Notify
        return emptyList<Nothing>()
      }
      15 -> {
        val list = input as ListHolder
        return list.value as List<Any?>
      }
      16 -> {
        // Adding and removing a favourite both reduce the event to its class type id.
        val (classesTypeId) = input as AppEvent.User.Classes.AddToFavourites
        return classesTypeId
      }
      17 -> {
        input as SimpleFailure
        return emptySet<Nothing>()
      }
      18 -> {
        val (classesTypeId) = input as AppEvent.User.Classes.RemoveFromFavourites
        return classesTypeId
      }
      19 -> {
        input as Long
        return true
      }
      20 -> {
        val e = input as CodedFailure
        return false
      }
      21 -> {
        input as Long
        return true
      }
      22 -> {
        input as ContractEntry
        return false
      }
      23 -> {
        val classId = input as Long
        val provideTranslator = AppProviders.provideTranslator()
        val arrayOf = arrayOf<Any>()
        // Builds the same not-logged-in failure as kind 5, preferring the current activity.
        return CodedFailure(provideTranslator(ActivityHolder.currentActivity ?: AppProviders.provideApplication(), (R.string.android_error_not_logged), *arrayOf))
      }
      24 -> {
        val it = input as EmptyResponse
        return ErrorChecks.EMPTY
      }
      25 -> {
        input as ContractEntry
        return false
      }
      26 -> {
        input as CodedFailure
        return false
      }
      27 -> {
        input as ContractEntry
        return Unit
      }
      28 -> {
        val (favouriteTypes) = input as ListHolder
        // Reduces stored favourites to their class type ids, and the set drops repeats, so two
        // rows with id 7 give {7}.
        return (favouriteTypes as Iterable<DbFavouriteClassType>).map { it.classTypeId }.toSet()
      }
      else -> {
        // Every kind outside 0..28 lands here and expects a favourites-filter event, returning its
        // settings unchanged.
        val (settings) = input as AppEvent.User.Classes.SetFavouritesFilter
        return settings
      }
    }
  }
}
