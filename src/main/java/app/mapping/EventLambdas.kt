/*
 * Implements one single-argument function whose behaviour is fixed by the id given at
 * construction, so one class stands in for many small mappings over app events, API errors and
 * loaded lists. Each call casts the incoming value to the type that id expects and then does one
 * of four things: extracts a field, wraps the value, builds a command or signal, or returns Unit
 * when only the type check matters. An instance holds nothing but the id, so the same input always
 * maps to the same kind of result and one instance can be reused across calls.
 */
package app.mapping

import app.quanovio.log
import app.events.LifecycleSignal
import com.talsatro.perfectgym.appmodel.AppEvent as Event
import sorting.SortComparator as ListComparator
import app.model.AppProviders
import app.model.requests.ApiError
import app.model.requests.ThrowableFailure as Failure
import app.model.requests.Loaded
import app.model.requests.OtherResponse as NoData
import app.model.requests.Outcomes
import app.support.Option
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.QuanoVioWithBookings
import com.talsatro.perfectgym.data.Units
import com.talsatro.perfectgym.util.LogLevel
import java.time.Instant

/**
 * Each id selects one fixed mapping; the casts are unchecked, so a value of the wrong type fails
 * with ClassCastException at the cast.
 */
@Suppress("UNCHECKED_CAST")
class EventLambdas(val id: Int) : (Any?) -> Any? {

  /**
   * The id is checked on every call and never at construction, so an id with no branch only shows
   * up when the function is first invoked.
   */
  override fun invoke(value: Any?): Any? =
    when (id) {
      // Wraps any Throwable into a failure value; a value that is not a Throwable fails the cast
      // instead of being wrapped.
      0 -> Failure(value as Throwable)
      1 -> {
        // The NoData payload is only type-checked; the result is always an empty Option.
        value as NoData
        Option(null)
      }
      // Unwraps the loaded value and requires it to be a List; the element type is not checked
      // here.
      2 -> (value as Loaded<*>).value as List<*>
      // The input list is not changed; a new sorted list is returned.
      3 -> (value as List<Any?>).sortedWith(ListComparator(2))
      4 -> {
        // Only the event's type matters; any LoadOnlineJoinUrl event gives Unit.
        value as AppEvent.System.LoadOnlineJoinUrl
        Unit
      }
      5 -> {
        value as Unit
        // Runs AppProviders.prepare() as a side effect before reporting true.
        AppProviders.prepare()
        true
      }
      // Passes on the outcome carried by the finished class booking, leaving the rest of the event
      // behind.
      6 -> (value as AppEvent.User.Classes.BookingFinished).result
      7 -> {
        value as AppEvent.User.Classes.HideOverlappingDialog
        emptyList<Any?>()
      }
      // Keeps only entries with bookings; an empty input gives an empty list.
      8 -> (value as List<QuanoVioWithBookings>).filter { it.hasBookings() }
      9 -> {
        value as List<*>
        emptyList<Any?>()
      }
      10 -> (value as AppEvent.User.PersonalTrainings.BookingFinished).result
      11 -> {
        val error = value as ApiError
        // Only the error's reason is passed on; the rest of the ApiError is dropped.
        Outcomes.fromError(error.message)
      }
      12 -> {
        value as ApiError
        // Any ApiError that reaches this branch maps to a logout.
        AppEvent.User.Auth.Logout
      }
      13 -> {
        // The set is matched by exact class, so subclasses of AppEvent.User are not members and
        // get DEBUG, not VERBOSE.
        val appEvent = value as Event
        // Frequent system and all user events are logged as verbose, the rest as debug
        val level =
          if (appEvent::class in setOf(
              AppEvent.User::class,
              AppEvent.System.NewFirebaseToken::class,
              AppEvent.System.FirebasePush::class,
              AppEvent.System.PermissionUpdate::class,
              AppEvent.System.NetworkStatusUpdate::class,
              AppEvent.System.Lifecycle::class,
              AppEvent.System.LocationUpdate::class
            )
          ) LogLevel.VERBOSE else LogLevel.DEBUG
        // The event and its level go to log under one fixed tag, and the branch returns Unit. For
        // example, a Lifecycle event is logged as VERBOSE, while a System event missing from the
        // set is logged as DEBUG.
        log(appEvent, level, "appEventS next")
        Unit
      }
      14 -> {
        value as AppEvent.System.Lifecycle
        Unit
      }
      15 -> {
        value as Instant
        Unit
      }
      // Wraps the push's message in an Option for the next step.
      16 -> Option((value as AppEvent.System.FirebasePush).message)
      // Builds a notification from the text, with null as its second value.
      17 -> ShowNotification(value as String, null)
      // Tells whether the push asks for a data sync.
      18 -> (value as AppEvent.System.FirebasePush).shouldSyncData
      19 -> {
        value as AppEvent.System.Lifecycle
        // Every lifecycle event maps to the same LifecycleSignal, whatever screen it carries.
        LifecycleSignal
      }
      // Extracts the units the user picked in settings.
      20 -> (value as AppEvent.User.Settings.UpdateUnits).units
      22 -> {
        // For example, a Lifecycle event on Screen.MAP gives true, and one on any screen outside
        // the set gives false.
        val screen = (value as AppEvent.System.Lifecycle).screen
        // True only while one of these four club or map screens is shown.
        screen in setOf(Screen.CHECK_IN_CLUB_SELECTION, Screen.CLUB_DETAILS, Screen.CLUBS, Screen.MAP)
      }
      // Passes on only the kind of refresh that was requested.
      23 -> (value as AppEvent.User.Refresh).type
      24 -> {
        value as AppEvent.System.Lifecycle
        Unit
      }
      25 -> {
        value as AppEvent.System.Lifecycle
        Unit
      }
      26 -> (value as AppEvent.System.PermissionUpdate).change
      // Extracts whether fine location was granted.
      27 -> (value as AppEvent.System.FineLocationPermissionGranted).isGranted
      28 -> {
        value as AppEvent.User.OpenAppSettings
        OpenAppSettings
      }
      else -> {
        // Any id above 28 lands here: the value is cast first, then NullPointerException is always
        // thrown and nothing is returned.
        value as AppEvent.User.ShareText
        throw NullPointerException("text")
      }
    }
}
