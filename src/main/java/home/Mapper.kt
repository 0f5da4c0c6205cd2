/*
 * Maps one input value to an event, a flag or a wrapped value, and the kind fixed at construction
 * chooses the mapping for every call. Several kinds ignore the input and return a constant. Others
 * cast the input to a specific event, holder or list type and extract or test a field, so an input
 * of the wrong type throws ClassCastException.
 */
package home

import app.goal.GoalStateEvent
import app.goaltype.NoGoal
import app.modulepicker.ChooseModule
import app.notifications.ChooseNotificationDetails
import app.notifications.MarkAllReadClicked
import app.notifications.RefreshClicked
import app.profile.AccountEvent
import app.profile.ChooseScreenEvent
import app.profile.HideDialog
import app.profile.PhotoPickedEvent
import app.profile.ProfileState
import app.profile.ShowDialog
import app.classes.ClassesRatingEvent
import app.refresh.GoalsRefresh
import app.refresh.NotificationsRefresh
import app.support.ValueHolder as BookingsState
import app.support.ScreenActivityMap
import app.support.ScreenDefaults
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.Account
import com.talsatro.perfectgym.data.DbAccount
import com.talsatro.perfectgym.data.DynamicFeature
import com.talsatro.perfectgym.data.toAccount
import com.talsatro.perfectgym.profile.goal.Goal

/**
 * Mapping function whose behaviour is selected by [kind].
 */
class Mapper(
	val kind: Int,
) : (Any?) -> Any? {

	@Suppress("UNCHECKED_CAST")
	override fun invoke(p1: Any?): Any? {
		// Kinds 0, 2, 6 to 8, 10 to 12, 18, 20 to 25 and 27 never read p1, so they return the same
		// result for any input, including null.
		return when (kind) {
			0 -> ResetEvent
			1 -> RatingEvent((p1 as ClassesRatingEvent).value)
			2 -> DateEvent
			3 -> (p1 as AccountEvent).value
			4 -> {
				// The safe call keeps an empty holder empty: a null DbAccount yields a holder of
				// null rather than calling toAccount.
				val dbAccount = (p1 as BookingsState).value as DbAccount?
				BookingsState(dbAccount?.toAccount())
			}
			5 -> ProfileState((p1 as BookingsState).value as Account?, 14)
			6 -> true
			7 -> false
			8 -> AppEvent.User.ChooseScreen(ScreenDefaults.screen, 6)
			9 -> AppEvent.System.PhotoPicked((p1 as PhotoPickedEvent).photo)
			10 -> ChooseScreenEvent
			11 -> ShowDialog
			12 -> HideDialog
			// Appends one space to the character, so 'A' becomes "A ".
			13 -> (p1 as Char).toString() + " "
			// Kinds 14 and 15 differ only in which DynamicFeature they look for in the incoming
			// list.
			14 -> ScreenActivityMap.containsFeature(p1 as List<DynamicFeature>, DynamicFeature.CLASSES)
			15 -> ScreenActivityMap.containsFeature(p1 as List<DynamicFeature>, DynamicFeature.PERSONAL_TRAININGS)
			16 -> AppEvent.User.ChooseModule((p1 as ChooseModule).module)
			// Positive values give true and zero or negative values give false; for example, 3
			// yields true and 0 yields false.
			17 -> (p1 as Int) > 0
			18 -> AppEvent.User.Refresh(NotificationsRefresh)
			19 -> AppEvent.User.Notifications.ChooseNotificationDetails((p1 as ChooseNotificationDetails).id)
			20 -> AppEvent.User.Notifications.MarkAllNotificationsAsRead
			21 -> RefreshClicked
			22 -> MarkAllReadClicked
			23 -> BookingsState(Goal.Confirmation.SET_GOAL)
			24 -> BookingsState(Goal.Confirmation.END_GOAL)
			25 -> BookingsState(null)
			26 -> (p1 as BookingsState).toNullable()
			27 -> AppEvent.User.Refresh(GoalsRefresh)
			// True only when the goal state equals NoGoal; every kind from 29 upward and any
			// negative kind instead asks the holder whether it is present.
			28 -> (p1 as GoalStateEvent).state == NoGoal
			else -> (p1 as BookingsState).isPresent()
		}
	}
}
