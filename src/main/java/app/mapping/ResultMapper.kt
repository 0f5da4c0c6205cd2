/*
 * Each instance is a one-argument function that applies one of 29 numbered conversions (0 to 28),
 * plus a final fallback for any other selector. The conversions pull account lists out of results,
 * find the selected account and its company id, and turn events or failures into flags, `Unit`,
 * empty holders or a navigation command. Some also supply stored or default settings. Each branch
 * casts `o` to the type it expects, so the caller must pair the selector with the right input or
 * `ClassCastException` is thrown. Several branches give the same result for different types, so
 * they can be used in typed stream steps.
 */
package app.mapping

import app.model.requests.Completed
import app.model.requests.EmptyResult
import app.model.requests.ErrorResult
import app.model.requests.ListHolder
import app.model.requests.SessionFailure
import app.model.requests.SilentFailure
import app.model.requests.Success
import app.support.ScreenActivityMap
import app.support.ValueHolder
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.AccountPrivacySettings
import com.talsatro.perfectgym.data.DbAccountPrivacySettings
import com.talsatro.perfectgym.data.DbClassReminderDialogSettings
import com.talsatro.perfectgym.data.DbRemoteAccount
import com.talsatro.perfectgym.data.EmptyResponse
import com.talsatro.perfectgym.data.RemoteAccountDetails

// One object per mapping; the selector picks which mapping runs.
class ResultMapper(val selector: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        when (selector) {
            0 -> {
                // The list cast is unchecked. A payload that is not a `DbRemoteAccount` list fails
                // only when an element is read.
                val proc = { result: Success ->
                    result.data as List<DbRemoteAccount>
                }
                return proc(o as Success)
            }
            1 -> {
                // Returns true if at least one account is selected. An empty list gives false.
                val proc: List<DbRemoteAccount>.() -> Boolean = {
                    any { it.isSelected }
                }
                return proc(o as List<DbRemoteAccount>)
            }
            2 -> {
                // This is the same test as selector 1, but for `RemoteAccountDetails`.
                val proc: List<RemoteAccountDetails>.() -> Boolean = {
                    any { it.isSelected }
                }
                return proc(o as List<RemoteAccountDetails>)
            }
            3 -> {
                // Returns true when either flag is set: (false, true) gives true, and only (false,
                // false) gives false.
                val proc = { flags: Pair<Boolean, Boolean> ->
                    flags.first || flags.second
                }
                return proc(o as Pair<Boolean, Boolean>)
            }
            4 -> {
                // Picks the first selected entry, or null if none is selected. Wrapping it in
                // `ValueHolder` means the result object is never null, even when no entry matches.
                val proc: List<RemoteAccountDetails>.() -> ValueHolder<RemoteAccountDetails?> = {
                    ValueHolder(find { it.isSelected })
                }
                return proc(o as List<RemoteAccountDetails>)
            }
            5 -> {
                // Reads the company id, so no selected account leads to `ValueHolder(null)`. Pairs
                // with selector 4.
                val proc: ValueHolder<RemoteAccountDetails?>.() -> ValueHolder<Long?> = {
                    ValueHolder(value?.companyId)
                }
                return proc(o as ValueHolder<RemoteAccountDetails?>)
            }
            6 -> {
                // Gives the same result as selector 0, written with a receiver.
                val proc: Success.() -> List<DbRemoteAccount> = {
                    data as List<DbRemoteAccount>
                }
                return proc(o as Success)
            }
            7 -> {
                // This is the `DbRemoteAccount` form of selector 4. It feeds selector 8, which
                // mirrors selector 5.
                val proc: List<DbRemoteAccount>.() -> ValueHolder<DbRemoteAccount?> = {
                    ValueHolder(find { it.isSelected })
                }
                return proc(o as List<DbRemoteAccount>)
            }
            8 -> {
                val proc: ValueHolder<DbRemoteAccount?>.() -> ValueHolder<Long?> = {
                    ValueHolder(value?.companyId)
                }
                return proc(o as ValueHolder<DbRemoteAccount?>)
            }
            9 -> {
                // Drops the payload and keeps only the signal that the call succeeded.
                val proc = { result: Success -> Unit }
                return proc(o as Success)
            }
            10 -> {
                // Rewraps whatever the holder contains, whether that is null or not.
                val proc: ListHolder<*>.() -> ValueHolder<Any?> = {
                    ValueHolder(value)
                }
                return proc(o as ListHolder<*>)
            }
            11 -> {
                // Unchecked cast of the stored value. Selector 12 supplies an empty result when
                // nothing is stored.
                val proc: ListHolder<DbRemoteAccount>.() -> List<DbRemoteAccount> = {
                    value as List<DbRemoteAccount>
                }
                return proc(o as ListHolder<DbRemoteAccount>)
            }
            12 -> {
                val proc = { unit: Unit -> emptyList<List<DbRemoteAccount>>() }
                return proc(o as Unit)
            }
            13 -> {
                // Returns the stored reminder settings. Selector 14 supplies settings built with
                // `true` when there are none.
                val proc: ListHolder<DbClassReminderDialogSettings>.() -> DbClassReminderDialogSettings = {
                    value as DbClassReminderDialogSettings
                }
                return proc(o as ListHolder<DbClassReminderDialogSettings>)
            }
            14 -> {
                val proc = { unit: Unit -> DbClassReminderDialogSettings(true) }
                return proc(o as Unit)
            }
            15 -> {
                // Selectors 15 and 20 ignore the event's contents and map any privacy or
                // notification update to `true`.
                val proc = { event: AppEvent.User.Settings.UpdatePrivacy -> true }
                return proc(o as AppEvent.User.Settings.UpdatePrivacy)
            }
            16 -> {
                // Any reminder-dialog update is turned into settings built with `false`.
                val proc = { event: AppEvent.User.Settings.UpdateClassReminderDialogSettings ->
                    DbClassReminderDialogSettings(false)
                }
                return proc(o as AppEvent.User.Settings.UpdateClassReminderDialogSettings)
            }
            17 -> {
                // Selectors 17 and 19 turn an empty result or `Unit` into a holder of null.
                val proc = { result: EmptyResult -> ValueHolder<Any?>(null) }
                return proc(o as EmptyResult)
            }
            18 -> {
                val proc = { failure: SilentFailure -> Unit }
                return proc(o as SilentFailure)
            }
            19 -> {
                val proc = { unit: Unit -> ValueHolder<Any?>(null) }
                return proc(o as Unit)
            }
            20 -> {
                val proc = { event: AppEvent.User.Settings.UpdateNotifications -> true }
                return proc(o as AppEvent.User.Settings.UpdateNotifications)
            }
            21 -> {
                // Selectors 21 and 23 both map a silent failure to `false`.
                val proc = { failure: SilentFailure -> false }
                return proc(o as SilentFailure)
            }
            22 -> {
                val proc =
                    { failure: SessionFailure -> NavigateCommand(ScreenActivityMap.defaultScreen) }
                return proc(o as SessionFailure)
            }
            23 -> {
                val proc = { failure: SilentFailure -> false }
                return proc(o as SilentFailure)
            }
            24 -> {
                val proc = { failure: SessionFailure ->
                    NavigateCommand(ScreenActivityMap.defaultScreen)
                }
                return proc(o as SessionFailure)
            }
            25 -> {
                // Selectors 25 and 26 both treat an empty response as `Completed`.
                val proc = { response: EmptyResponse -> Completed }
                return proc(o as EmptyResponse)
            }
            26 -> {
                val proc = { response: EmptyResponse -> Completed }
                return proc(o as EmptyResponse)
            }
            27 -> {
                // Requires the holder to contain settings: `!!` throws if it is empty. The code
                // copies three visibility flags into the plain settings type.
                val proc: ListHolder<DbAccountPrivacySettings?>.() -> AccountPrivacySettings = {
                    val settings = value!!
                    AccountPrivacySettings(
                        settings.showUserClassBookings,
                        settings.showUserOnPerfectScoreLeaderboard,
                        settings.showUserOnClubGamesLeaderboards
                    )
                }
                return proc(o as ListHolder<DbAccountPrivacySettings?>)
            }
            28 -> {
                // An empty result falls back to default privacy settings.
                val proc: EmptyResult.() -> AccountPrivacySettings = {
                    AccountPrivacySettings()
                }
                return proc(o as EmptyResult)
            }
            else -> {
                // Any selector above 28 expects an `ErrorResult` and also returns default privacy
                // settings.
                val proc: ErrorResult.() -> AccountPrivacySettings = {
                    AccountPrivacySettings()
                }
                return proc(o as ErrorResult)
            }
        }
    }
}
