/*
 * Gathers many one-argument conversions behind a single callable type, and the integer kind fixed
 * at construction decides which one runs. Each branch first casts its input to the type it
 * expects, so a wrong input throws ClassCastException. It then returns a value derived from that
 * input: an extracted field, a flag, Unit, a ValueHolder, or a UI command for the browser, email,
 * dismissal, navigation or a notification. Any kind not listed falls to the else branch, which
 * acts the same as kind 20.
 */
package app.reminders.ui

import app.support.ActivityHolder
import app.support.Photo
import app.support.ValueHolder
import app.model.AppProviders
import app.mapping.Dismissed
import app.mapping.OpenEmailClient as EmailClientAction
import app.mapping.NavigateCommand
import app.mapping.Notify
import app.mapping.OpenBrowser as OpenBrowserAction
import app.model.requests.ContractEntry
import app.model.requests.ListHolder
import app.model.requests.LoadEvent
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.DbAccount
import com.talsatro.perfectgym.data.RemoteAccountDetails
import com.perfectgym.perfectgymgo2.oktopus.R

/** Single-argument mapping functions; [kind] selects which one runs. */
class EventMapper(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(a: Any?): Any? = when (kind) {
        3 -> {
            a as ListHolder<*>
            a.value as DbAccount
        }
        // The cast only checks the input type, and the value itself is dropped, so the result is
        // always Unit.
        4 -> {
            a as ContractEntry<*>
            Unit
        }
        5 -> {
            a as Pair<*, *>
            // find returns the first account whose isSelected is true, or null when none is, so
            // either half of the pair may be null; an element of another type throws.
            val first = (a.first as List<*>).find { account -> (account as RemoteAccountDetails).isSelected }
            val second = (a.second as List<*>).find { account -> (account as RemoteAccountDetails).isSelected }
            Pair(first, second)
        }
        6 -> {
            // True when the two selected accounts have different ids: two nulls count as equal,
            // while null against an account counts as a change.
            a as Pair<*, *>
            (a.first as RemoteAccountDetails?)?.id != (a.second as RemoteAccountDetails?)?.id
        }
        7 -> {
            a as Pair<*, *>
            Unit
        }
        8 -> {
            a as AppEvent.System.PhotoPicked
            a.photo
        }
        9 -> {
            a as RemoteAccountDetails
            Unit
        }
        // Unit input becomes an empty ValueHolder holding null.
        10 -> {
            a as Unit
            ValueHolder(null)
        }
        // Keeps only the account id, giving a ValueHolder of null when no account is held.
        11 -> {
            a as ValueHolder<*>
            ValueHolder((a.value as RemoteAccountDetails?)?.id)
        }
        12 -> {
            a as AppEvent.User.Refresh
            Unit
        }
        13 -> {
            a as AppEvent.User.Account.DiscoverRemoteAccount
            a.email
        }
        14 -> {
            a as AppEvent.User.Account.ValidateUserProfile
            Unit
        }
        15 -> {
            a as String
            Unit
        }
        16 -> {
            a as ListHolder<*>
            a.value as List<*>
        }
        17 -> {
            a as AppEvent.User.Account.Contract.ChooseContract
            a.id
        }
        // True only when the picked photo has a file.
        18 -> {
            a as Photo
            a.file != null
        }
        19 -> {
            a as AppEvent.System.Lifecycle
            ValueHolder(null)
        }
        20 -> {
            a as AppEvent.System.PhotoPickingError
            false
        }
        // Returns a fixed terms address as a plain string, the same shape of input that kind 23
        // wraps in a browser action.
        21 -> {
            a as AppEvent.User.ShowTerms
            AppProviders.provideUrls()
            "https://www.clubportal.example/termsandconditions"
        }
        22 -> {
            a as AppEvent.User.Account.CheckWhyNoMembershipFound
            AppProviders.provideUrls()
            "https://www.clubportal.example/faq#n9"
        }
        // Wraps any string input in a browser action without checking it.
        23 -> {
            a as String
            OpenBrowserAction(
                url = a
            )
        }
        24 -> {
            a as AppEvent.System.OpenEmailClient
            EmailClientAction
        }
        25 -> {
            a as ListHolder<*>
            a.value as List<*>
        }
        // Maps a Unit signal to the Dismissed command.
        26 -> {
            a as Unit
            Dismissed
        }
        // Any contract entry leads to navigation to the profile screen, whatever its contents.
        27 -> {
            a as ContractEntry<*>
            NavigateCommand(destination = Screen.PROFILE)
        }
        // Turns a photo-picking failure into a Notify carrying the translated error text and null
        // as its second argument.
        28 -> {
            a as AppEvent.System.PhotoPickingError
            AppProviders.provideTranslator()
            // Resolved against the current activity, or the application when none is shown
            Notify(
                (ActivityHolder.currentActivity ?: AppProviders.provideApplication.application)
                    .getString(R.string.android_edit_profile_photo_picking_error),
                null
            )
        }
        else -> {
            // A photo-picking error maps to false here, just as in kind 20.
            a as AppEvent.System.PhotoPickingError
            false
        }
    }
}
