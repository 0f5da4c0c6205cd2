/*
 * Maps stream values for the activities filter, training, booking and cancelling states and the
 * in-app update status, with the kind fixed at construction choosing one mapping. Each invoke
 * casts its argument to the type its kind expects, so a wrong argument throws ClassCastException.
 * Some kinds are predicates on inProgress flags. Others build events or tuples, return a constant
 * state and ignore the argument, or start or choose update tasks.
 */
package app.accounts

import android.view.View
import app.activities.FilterApply
import app.activities.FilterClear
import app.activities.FilterEvent
import app.activities.FilterOpen
import app.disposables.TaskObserver
import app.mapping.CompleteUpdateCallable
import app.mapping.UpdateAction
import app.model.requests.BookingStatus
import app.model.requests.Requested
import app.model.requests.Success
import app.refresh.ClubContracts
import app.streams.CompletableTask
import app.tasks.ActionTask
import app.tasks.CallableTask
import app.training.BookingState
import app.training.CancelSummary
import app.training.CancellingFlowState
import app.training.FlagState
import app.training.IdleBookingState
import app.training.IdleGalriDexState
import app.training.IdlePtCancelState
import app.training.GalriDexWaitingState
import app.training.StartTraining
import app.update.UpdateManager
import com.talsatro.perfectgym.data.ActivityType
import com.talsatro.perfectgym.data.BookedTorreRex
import com.google.android.play.core.install.zza
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen

// The kinds of the R8-merged EventMapper that no caller picks (activities filter, training and
// booking states, Play in-app update steps: their classes exist nowhere); moved out unchanged.
class EventMapperRest(@JvmField val kind: Int) : (Any) -> Any {
    /**
     * The return type is Any, so predicate kinds hand back a boxed Boolean and the caller must
     * cast the result to what its kind produces.
     */
    override fun invoke(arg0: Any): Any {
        when (kind) {
            12 -> {
                // True only for a non-null list that lacks at least one supported activity or is
                // empty, and a null value gives false. With supported activities A and B, [A]
                // gives true and [A, B] gives false.
                val input = arg0 as ValueHolder<*>
                val list = input.value as List<Any?>?
                return list != null &&
                    (!list.containsAll(ActivityType.SUPPORTED_ACTIVITIES) || list.isEmpty())
            }
            13 -> {
                val input = arg0 as FilterEvent
                // FilterClear and FilterApply are compared by equality and FilterOpen by type,
                // since only FilterOpen carries data. Any other FilterEvent throws
                // NoWhenBranchMatchedException.
                if (input == FilterClear) {
                    val r = ClubContracts
                    return AppEvent.User.Refresh(r)
                } else if (input is FilterOpen) {
                    val activityId = input.activityId
                    return AppEvent.User.Activities.ChooseActivityDetails(activityId)
                } else if (input == FilterApply) {
                    val screen = Screen.ACTIVITIES_FILTER
                    return AppEvent.User.ChooseScreen(screen, 6)
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
            14 -> {
                return FilterClear
            }
            15 -> {
                val input = arg0 as StartTraining
                val r = input.startTrainingAction
                return r
            }
            16 -> {
                // Flattens ((status, reference), indices) into one Triple, so ((s, r), [1, 2])
                // becomes (s, r, [1, 2]).
                val p = arg0 as Pair<Pair<Any?, Any?>, List<Any?>>
                val (input1, indices) = p
                val (status1, reference) = input1
                val r = Triple(status1, reference, indices)
                return r
            }
            17 -> {
                return GalriDexWaitingState
            }
            18 -> {
                val input = arg0 as BookingState
                // Kinds 18 and 19 are opposite predicates on the same flag, as are 24 and 26.
                val r = input.inProgress
                return r
            }
            19 -> {
                val input = arg0 as BookingState
                val r = !input.inProgress
                return r
            }
            20 -> {
                return IdleBookingState
            }
            21 -> {
                val input = arg0 as FlagState
                val r = input.inProgress
                return r
            }
            22 -> {
                val p = arg0 as Pair<BookingStatus, BookedTorreRex>
                val (state, reference) = p
                val id: Long
                // The status's content is read as a number and compared with the booking's id. Int
                // or Long content both work through toLong, so content 42 against bookingId 42
                // gives true. Null content throws in both branches, and any other status throws
                // NoWhenBranchMatchedException.
                if (state is Success) {
                    val v = state.content
                    id = (v!! as Number).toLong()
                } else if (state is Requested) {
                    val v = state.content
                    id = (v as Number).toLong()
                } else {
                    throw NoWhenBranchMatchedException()
                }
                return id == reference.bookingId
            }
            23 -> {
                return IdleGalriDexState
            }
            24 -> {
                val input = arg0 as CancellingFlowState
                val r = input.inProgress
                return r
            }
            25 -> {
                val p = arg0 as Pair<BookingStatus, BookedTorreRex>
                val (state, flow) = p
                val r = CancelSummary(state, flow)
                return r
            }
            26 -> {
                val input = arg0 as CancellingFlowState
                val r = !input.inProgress
                return r
            }
            27 -> {
                return IdlePtCancelState
            }
            28 -> {
                // Ignores the argument. The observer is subscribed to the task first and then
                // added to the update manager's composite disposable, so the subscription is held
                // there rather than by this call.
                val manager = UpdateManager
                val action = UpdateAction(4)
                val task: CompletableTask = ActionTask(3, action)
                val observer = TaskObserver(3)
                task.subscribe(observer)
                val disposables = manager.compositeDisposable
                disposables.add(observer)
                return Unit
            }
            else -> {
                // Every kind not listed above lands here, so those kinds need a zza argument. The
                // chosen task is returned without being subscribed to here, and a status of 2, for
                // example, gives CallableTask.EMPTY.
                val input = arg0 as zza
                val status = input.a
                val task: CompletableTask
                // Play Core install status: 4 installed, 5 failed, 6 canceled, 11 downloaded
                if (status != 4 && status != 5 && status != 6) {
                    if (status != 11) {
                        task = CallableTask.EMPTY
                    } else {
                        val callable = CompleteUpdateCallable(28)
                        task = CallableTask(callable)
                    }
                } else {
                    val action = UpdateAction(3)
                    task = ActionTask(3, action)
                }
                return task
            }
        }
    }
}
