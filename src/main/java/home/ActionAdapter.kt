/*
 * Adapts one delegate function to both a reactive mapping function and a consumer, with kind
 * choosing on each call how apply treats the delegate's result. Kinds 0 through 8 return the
 * delegate's result after casting it to an expected event or value type. Every other kind runs the
 * delegate only for its side effects and returns a fixed event object instead. The instance holds
 * no state beyond its constructor values, so one adapter can be reused across calls.
 */
package home

import app.home.AppEventMapper as HomeAppEventMapper
import app.support.ValueHolder as BookingsState
import com.talsatro.perfectgym.appmodel.AppEvent
import vg.Consumer
import vg.Function

/**
 * Reactive adapter that forwards to [delegate] and, depending on [kind],
 * casts the delegate's result or replaces it with a fixed event.
 */
class ActionAdapter(
	val delegate: (Any?) -> Any?,
	val kind: Int,
) : Function<Any?, Any?>, Consumer<Any?> {

	/**
	 * Ignores kind and always treats the delegate as a ClickHandler; a delegate of another type
	 * fails here with a ClassCastException.
	 */
	override fun accept(value: Any?) {
		(delegate as ClickHandler).invoke(value)
	}

	override fun apply(obj: Any?): Any? {
		// Each cast is checked at runtime, so a delegate or result of the wrong type throws
		// ClassCastException instead of passing a mismatched value downstream; for example, kind 7
		// requires the delegate to return a Boolean.
		return when (kind) {
			0 -> (delegate as HomeAppEventMapper).invoke(obj) as BookingsState
			1 -> (delegate as AppEventMapper).invoke(obj) as AppEvent.User.OpenBanner
			2 -> (delegate as AppEventMapper).invoke(obj) as AppEvent.User.Refresh<*>
			3 -> (delegate as AppEventMapper).invoke(obj) as AppEvent.User.ChooseScreen
			4 -> (delegate as AppEventMapper).invoke(obj) as AppEvent.User.Settings.UpdateClassReminderDialogSettings
			5 -> (delegate as AppEventMapper).invoke(obj) as AppEvent.User.Clubs.ChooseClubDetails
			6 -> (delegate as AppEventMapper).invoke(obj) as BookingsState
			7 -> (delegate as AppEventMapper).invoke(obj) as Boolean
			8 -> (delegate as AppEventMapper).invoke(obj) as AppEvent.User.ChooseScreen
			// Kind 9 is the only branch that casts the delegate to Mapper; the delegate's return
			// value is dropped and DateEvent is emitted.
			9 -> { (delegate as Mapper).invoke(obj); DateEvent }
			// From here on the delegate's return value is discarded and each kind maps to a
			// constant, so the delegate matters only for its side effects; any kind not matched
			// falls through to ProductsListAction.
			10 -> { (delegate as AppEventMapper).invoke(obj); ClickEvent.ClassHeader }
			11 -> { (delegate as AppEventMapper).invoke(obj); ClickEvent.ClassesIndicator }
			12 -> { (delegate as AppEventMapper).invoke(obj); ClickEvent.CompanyLogo }
			13 -> { (delegate as AppEventMapper).invoke(obj); Action.ListItem }
			14 -> { (delegate as AppEventMapper).invoke(obj); Action.BookingRequest }
			15 -> { (delegate as AppEventMapper).invoke(obj); LoadDateRequest }
			17 -> { (delegate as AppEventMapper).invoke(obj); ScreenEvent }
			18 -> { (delegate as AppEventMapper).invoke(obj); LoadMoreRequest }
			19 -> { (delegate as AppEventMapper).invoke(obj); OverlappingEvent }
			20 -> { (delegate as AppEventMapper).invoke(obj); RefreshEvent }
			21 -> { (delegate as AppEventMapper).invoke(obj); Callback }
			22 -> { (delegate as AppEventMapper).invoke(obj); BiInvoker }
			23 -> { (delegate as AppEventMapper).invoke(obj); ChangeEvent }
			24 -> { (delegate as AppEventMapper).invoke(obj); FilterEvent }
			25 -> { (delegate as AppEventMapper).invoke(obj); ScreenChangeEvent }
			26 -> { (delegate as AppEventMapper).invoke(obj); ValueChangeEvent }
			27 -> { (delegate as AppEventMapper).invoke(obj); ChooseClubEvent }
			28 -> { (delegate as AppEventMapper).invoke(obj); ProductsAction }
			else -> { (delegate as AppEventMapper).invoke(obj); ProductsListAction }
		}
	}
}
