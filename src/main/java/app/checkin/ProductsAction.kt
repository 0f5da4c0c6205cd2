/*
 * CheckInMapper gathers the check-in screen's mapping steps into one function object, and its kind
 * picks the step. CheckInOperator wraps instances so they can act as stream operators. The steps
 * cover several jobs: reading the scanned value, telling the account holder's row (null id) from a
 * family member's, and building the verify-entrance event for either. They also split a
 * VerifyClubEntranceResult into granted or denied messages, build HomeState rows from
 * DbFamilyMember lists and the DbAccount, and map click and action objects to events or booleans.
 * Each step casts its input to a fixed type, so input of the wrong type throws ClassCastException.
 */
package app.checkin

import android.content.ContextWrapper
import androidx.room.v0_2
import app.actions.CloseAction
import app.actions.ScreenAction
import app.actions.SettingsAction
import app.mapping.ComparatorAdapter
import app.model.AppProviders
import app.support.ActivityHolder
import app.support.FamilyBookingFilter
import app.support.ScreenActivityMap
import app.support.ValueHolder
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.DbAccount
import com.talsatro.perfectgym.data.DbFamilyMember
import com.talsatro.perfectgym.data.DynamicFeature
import com.talsatro.perfectgym.data.VerifyClubEntranceResult
import com.perfectgym.perfectgymgo2.oktopus.R

/** Mapping steps of the check-in screen; [kind] selects which one is applied. */
class CheckInMapper(val kind: Int) : (Any) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any): Any? = when (kind) {
        0 -> (value as ScanResult).value
        // Kind 1 is true for the account holder's row. Kind 3 is its exact complement.
        1 -> ((value as Pair<*, *>).second as HomeState).id == null
        2 -> {
            val code = (value as Pair<*, *>).first as String
            AppEvent.User.CheckInVerifyClubEntranceByQrCodeForUser(code)
        }
        3 -> ((value as Pair<*, *>).second as HomeState).id != null
        4 -> {
            val relations = value as List<DbFamilyMember>
            // The label joins only the non-null names. Example: "Anna" with a null last name gives
            // "Anna", and two null names give "".
            relations.map { member ->
                HomeState(
                    member.id,
                    member.firstName,
                    member.lastName,
                    listOfNotNull(member.firstName, member.lastName).joinToString(" ").trim(),
                    member.photoUrl
                )
            }
        }
        5 -> {
            val pair = value as Pair<*, *>
            val code = pair.first as String?
            val member = pair.second as HomeState
            // A null code or a null member id throws a NullPointerException here.
            AppEvent.User.CheckInVerifyClubEntranceByQrCodeForFamilyMember(code!!, member.id!!)
        }
        6 -> {
            value as Trigger
            Unit
        }
        // Kinds 7 and 8 negate each other, so exactly one of them holds for any result.
        7 -> (value as VerifyClubEntranceResult).hasAccess
        8 -> !(value as VerifyClubEntranceResult).hasAccess
        9 -> AccessGrantedMessage((value as VerifyClubEntranceResult).message)
        10 -> AccessDeniedMessage((value as VerifyClubEntranceResult).message)
        11 -> {
            value as CloseClicked
            Closed
        }
        12 -> {
            value as OpenClicked
            true
        }
        // Kinds 12 and 13 reduce open and close clicks to true and false.
        13 -> {
            value as CloseClicked
            false
        }
        14 -> {
            value as ScreenClicked
            val screen: Screen = ScreenActivityMap.defaultScreen
            AppEvent.User.ChooseScreen(screen)
        }
        15 -> {
            val list = value as List<Any?>
            // sortedWith returns a new list, so the input list is left unchanged.
            val comparator = AppProviders.getComparatorProvider() as Comparator<Any?>
            list.sortedWith(ComparatorAdapter(comparator, 3))
        }
        16 -> {
            value as SettingsClicked
            AppEvent.User.OpenAppSettings
        }
        // Kind 17 passes a null first value through as null.
        17 -> (value as Pair<*, *>).first as Boolean?
        18 -> FamilyBookingFilter.isEnabled(value as List<*>, DynamicFeature.FAMILY_BOOKING)
        19 -> {
            val account = value as DbAccount
            val firstName = account.firstName
            val lastName = account.lastName
            // Initialization runs before provideApplication is read as the fallback context.
            AppProviders.ensureInitialized()
            val args = arrayOf<Any>()
            // Falls back to the application context when no activity is available
            val context: ContextWrapper = ActivityHolder.currentActivity
                ?: AppProviders.provideApplication.application
            // Example: "Jan", a null last name and the string S give the label "Jan (S)".
            val youLabel = "(" + context.getString(R.string.glossary_you, *args) + ")"
            val label = listOfNotNull(account.firstName, account.lastName, youLabel)
                .joinToString(" ")
                .trim()
            // The null id is what kind 1 and MemberClickMapper use to recognise the account
            // holder's row.
            HomeState(null, firstName, lastName, label, null)
        }
        // Kind 20 maps any HomeState to an empty ValueHolder. Kind 21 holds the clicked member's
        // id instead.
        20 -> {
            value as HomeState
            ValueHolder(null)
        }
        21 -> ValueHolder((value as MemberIdWrapper).memberId)
        22 -> {
            value as Unit
            Trigger
        }
        23 -> {
            value as CloseAction
            CloseClicked
        }
        24 -> {
            value as SettingsAction
            SettingsClicked
        }
        25 -> {
            value as ScreenAction
            ScreenClicked
        }
        // Unlisted kinds, including 26, reach the else branch, which tests whether the pair's
        // second value is null.
        27 -> ValueHolder(value as String)
        else -> (value as Pair<*, *>).second == null
    }
}
