/*
 * Provides one (Any?) -> Any? function whose behaviour is fixed at construction by caseIndex. Each
 * index first casts the incoming value to the type it expects, so a value of another type throws
 * ClassCastException. It then returns a constant, a flag tested on the value, one of its fields,
 * or the value wrapped in ValueHolder, ListOutput or RequestPermissions. Any index not listed,
 * including negative ones, reaches the else branch and expects ResendConfirmationLink.
 */
package app.mapping

import app.model.requests.ClassResponse
import app.model.requests.CodedFailure
import app.model.requests.ContractEntry
import app.model.requests.ErrorChecks
import app.model.requests.Failure
import app.model.requests.ListHolder
import app.model.requests.SimpleFailure
import app.support.PermissionChange
import app.support.ValueHolder
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.util.Permission

/** Maps events and stream values; [caseIndex] selects the mapping. */
class AppEventMapper(
    val caseIndex: Int
) : (Any?) -> Any? {

    override fun invoke(event: Any?): Any? {
        return when (caseIndex) {
            // A cast whose result is discarded only checks the type, and the branch then returns
            // its constant whatever the value holds.
            0 -> { event as ClassResponse; false }
            1 -> (event as ListHolder<*>).value as List<*>?
            2 -> ValueHolder((event as ListHolder<*>).value)
            3 -> { event as SimpleFailure; ValueHolder<Nothing?>(null) }
            4 -> { event as AppEvent.User.Refresh; Unit }
            5 -> ValueHolder((event as AppEvent.User.Activities.SelectActivityTypes).activityTypes)
            6 -> { event as Unit; ValueHolder<Nothing?>(null) }
            // Other names pass through unchanged, and toSet keeps first-seen order, so [Steps,
            // Running, Calories] becomes [DailyActivity, Running]. A null list stays null inside
            // the holder.
            7 -> ValueHolder(((event as ValueHolder<*>).value as List<String>?)?.let { list ->
                // Steps and Calories collapse into a single DailyActivity entry
                list.map { val activity = it
                    when (activity) {
                        "Steps" -> "DailyActivity"
                        "Calories" -> "DailyActivity"
                        else -> activity
                    }
                }.toSet().toList()
            })
            8 -> (event as AppEvent.User.ChooseScreen).screen == Screen.ACTIVITIES
            9 -> (event as AppEvent.User.Activities.ChooseActivityDetails).activityId
            10 -> ListOutput((event as ValueHolder<*>).value as List<*>?)
            11 -> (event as ContractEntry<*>).value as Long?
            12 -> { event as AppEvent.User.Activities.Delete; true }
            13 -> !(event as PermissionChange).granted
            14 -> ErrorChecks.isClientVersionError((event as Failure).throwable)
            15 -> { event as Failure; FailureSignal }
            16 -> !ErrorChecks.isUnauthorized((event as Failure).throwable)
            17 -> (event as PermissionChange).permission
            18 -> { event as Boolean; ResultSignal }
            // Cases 19 and 22 are exact opposites on the same set: a set containing LOCATION_FINE
            // gives true here and false in case 22.
            19 -> (event as Set<Permission>).contains(Permission.LOCATION_FINE)
            20 -> event as Boolean
            21 -> { event as Unit; false }
            22 -> !(event as Set<Permission>).contains(Permission.LOCATION_FINE)
            // The request carries a one-element list holding the key of LOCATION_FINE, whatever
            // the set contains.
            23 -> { event as Set<Permission>; RequestPermissions(listOf(Permission.LOCATION_FINE.key)) }
            24 -> { event as Long; Unit }
            25 -> (event as CodedFailure).code == "AccountNotFound"
            26 -> { event as String; true }
            27 -> { event as ClassResponse; false }
            28 -> { event as Unit; ValueHolder<Nothing?>(null) }
            else -> { event as AppEvent.User.Auth.ResendConfirmationLink; true }
        }
    }
}
