/*
 * Picks one fixed conversion by the index given at construction and applies it to every input.
 * Branches unwrap ListHolder or ValueHolder values, read ids and flags, or return constants
 * whatever the input. Each cast throws ClassCastException when the input is not the type its
 * branch expects, so callers must pair each index with its matching input.
 */
package app.mapping

import app.core.UnitValue
import app.functions.Mapper
import app.model.requests.ContractEntry
import app.model.requests.ListHolder
import app.support.ValueHolder
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.CreateGoalResponse
import com.talsatro.perfectgym.data.DbClubDetails
import com.talsatro.perfectgym.data.DbFavouritesSettings
import com.talsatro.perfectgym.data.DbGoalWithProgresses
import com.talsatro.perfectgym.data.EndGoalResponse
import com.talsatro.perfectgym.data.GoalWithProgresses
import com.talsatro.perfectgym.data.PeopleInClubCount
import com.talsatro.perfectgym.data.RemoteAccountDetails
import com.talsatro.perfectgym.data.TrackingService
import com.talsatro.perfectgym.data.toGoalProgress

internal class ResultStateMapper(
	private val index: Int
) : Mapper<Any, Any?> {
	override fun invoke(p1: Any): Any? {
		return when (index) {
			0 -> (p1 as ListHolder<DbFavouritesSettings?>).value
			1 -> UnitValue
			// Null account details give ValueHolder(null), not a null result.
			2 -> ValueHolder((p1 as ValueHolder<RemoteAccountDetails?>).value?.id)
			3 -> (p1 as AppEvent.User.ChooseScreen).screen == Screen.GOAL
			4 -> true
			5 -> false
			6 -> UnitValue
			7 -> ValueHolder((p1 as ListHolder<*>).value)
			8 -> ValueHolder(null)
			9 -> (p1 as ListHolder<*>).value as List<*>
			10 -> ValueHolder(
				(p1 as ValueHolder<DbGoalWithProgresses?>).value?.let {
					GoalWithProgresses(
						goal = it.goal,
						progresses = it.progresses.map { it.toGoalProgress() }
					)
				}
			)
			11 -> NavigateCommand(Screen.GOAL, false)
			12 -> ContractEntry((p1 as EndGoalResponse).goalId)
			13 -> ContractEntry((p1 as CreateGoalResponse).goalId)
			14 -> (p1 as AppEvent.User.Goal.End).goalId
			15 -> true
			16 -> false
			17 -> ValueHolder((p1 as ValueHolder<DbClubDetails?>).value?.club?.id)
			18 -> ValueHolder((p1 as ValueHolder<PeopleInClubCount?>).value?.peopleInClub)
			19 -> (p1 as ListHolder<*>).value as List<*>
			// Exact, case-sensitive comparison; a null authMethod yields false.
			20 -> ((p1 as TrackingService).authMethod == "OAuth2")
			21 -> ValueHolder((p1 as TrackingService).authUrl)
			22 -> true
			23 -> false
			// Drops services whose authMethod is null; an empty list stays empty.
			24 -> (p1 as List<TrackingService>).filter { it.authMethod != null }
			25 -> true
			26 -> false
			27 -> true
			// Indexes above 28, and negative ones, fall to the else branch, which needs OAuth1 and
			// a non-null authUrl.
			28 -> false
			else -> (p1 as TrackingService).let { it.authMethod == "OAuth1" && it.authUrl != null }
		}
	}
}
