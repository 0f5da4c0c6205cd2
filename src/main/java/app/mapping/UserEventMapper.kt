/*
 * Another untyped (Any?) -> Any? function whose branch is chosen once by caseIndex at construction
 * and replayed on every call. Branches read trainer ids from trainer events, rewrap list and value
 * holders, turn favourite trainers into an id set, build user events for refresh, terms, logout
 * and screen choice, filter accounts by a DynamicFeature, and build a localised not-logged-in
 * failure. Every branch that reads p1 casts it first and throws ClassCastException on a mismatched
 * type; branches returning constants ignore p1.
 */
package app.mapping

import android.content.ContextWrapper
import app.functions2.RemoteAccountContracts
import app.model.AppProviders
import app.model.requests.CodedFailure
import app.model.requests.EMPTY as EmptySuccess
import app.model.requests.ListHolder
import app.navigation.ChooseScreenEvent
import app.text.StringResources
import app.support.ActivityHolder
import app.support.FamilyBookingFilter
import app.support.ValueHolder
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.DbClub
import com.talsatro.perfectgym.data.DbFavouriteTrainer
import com.talsatro.perfectgym.data.DynamicFeature
import com.talsatro.perfectgym.data.RemoteAccountDetails
import com.perfectgym.perfectgymgo2.oktopus.R

// Several small mapping functions in one class; caseIndex selects which one runs.
class UserEventMapper(val caseIndex: Int) : (Any?) -> Any? {
    /**
     * Any caseIndex outside 0 to 28, negative ones included, runs the selected-account lookup at
     * the end.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                // Cases 5, 15 and 16 read the same trainerId field, each from a different trainer
                // event type.
                val event = p1 as AppEvent.User.Trainers.AddToFavourites
                event.trainerId
            }
            1 -> {
                true
            }
            2 -> {
                false
            }
            3 -> {
                val holder = p1 as ListHolder<*>
                // Throws if the holder's value is null or not a List; cases 7 and 13 do the same.
                holder.value as List<*>
            }
            4 -> {
                true
            }
            5 -> {
                val event = p1 as AppEvent.User.Trainers.RemoveFromFavourites
                event.trainerId
            }
            6 -> {
                false
            }
            7 -> {
                val holder = p1 as ListHolder<*>
                holder.value as List<*>
            }
            8 -> {
                val holder = p1 as ValueHolder<*>
                // A null account yields ValueHolder(null) rather than throwing, because of the
                // safe call on id.
                val account = holder.value as RemoteAccountDetails?
                ValueHolder(account?.id)
            }
            9 -> {
                val holder = p1 as ListHolder<*>
                // The list is moved into a ValueHolder unchanged, with no cast on its type.
                ValueHolder(holder.value)
            }
            10 -> {
                ValueHolder(null)
            }
            11 -> {
                ValueHolder(null)
            }
            12 -> {
                val holder = p1 as ListHolder<*>
                val trainers = holder.value as Iterable<*>
                // Repeated trainer ids collapse, e.g. favourites with ids 4, 4 and 9 give the set
                // {4, 9}; a null value throws on the Iterable cast.
                trainers.map { (it as DbFavouriteTrainer).trainerId }.toSet()
            }
            13 -> {
                val holder = p1 as ListHolder<*>
                holder.value as List<*>
            }
            14 -> {
                emptySet<Any>()
            }
            15 -> {
                val event = p1 as AppEvent.User.Trainers.ChooseTrainerDetails
                event.trainerId
            }
            16 -> {
                val event = p1 as AppEvent.User.Trainers.PtChooseTrainerDetails
                event.trainerId
            }
            17 -> {
                val club = p1 as DbClub
                club.id
            }
            18 -> {
                // The return value of provideTranslator is discarded; only the call itself happens
                // before the lookup.
                AppProviders.provideTranslator()
                val formatArgs = arrayOf<Any>()
                // Without a current activity the application context is used for the string lookup
                val context: ContextWrapper = ActivityHolder.currentActivity ?: AppProviders.provideApplication.application
                // The lookup gets an empty argument array with a count of 0, and the text it
                // returns becomes the CodedFailure's message.
                val message = StringResources.getString(
                    formatArgs,
                    formatArgs.size,
                    context,
                    R.string.android_error_not_logged)
                CodedFailure(message)
            }
            19 -> {
                EmptySuccess
            }
            20 -> {
                true
            }
            21 -> {
                false
            }
            22 -> {
                val accounts = p1 as List<*>
                // Case 28 applies the same filter, differing only in the DynamicFeature passed.
                FamilyBookingFilter.filter(
                    accounts,
                    DynamicFeature.PAYMENTS_PRODUCTS)
            }
            23 -> {
                val contracts = p1 as RemoteAccountContracts
                // Wraps the contracts unchanged in a Refresh event.
                AppEvent.User.Refresh(contracts)
            }
            24 -> {
                AppEvent.User.ShowTerms
            }
            25 -> {
                AppEvent.User.Auth.Logout
            }
            26 -> {
                val event = p1 as ChooseScreenEvent
                AppEvent.User.ChooseScreen(event.screen)
            }
            27 -> {
                false
            }
            28 -> {
                val accounts = p1 as List<*>
                FamilyBookingFilter.filter(
                    accounts,
                    DynamicFeature.DIGITAL_MEMBER_CARD)
            }
            else -> {
                val accounts = p1 as List<*>
                // The first account flagged isSelected wins, so accounts [a, b selected, c
                // selected] give ValueHolder(b); with none selected, or an empty list, the result
                // is ValueHolder(null).
                val selected = accounts.firstOrNull { (it as RemoteAccountDetails).isSelected }
                ValueHolder(selected)
            }
        }
    }
}
