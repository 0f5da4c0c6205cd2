/*
 * Provides further stateless mappers around overlap checks. They destructure OverlappingInfo to
 * test for conflicts, start a training or cancelling flow, and wrap either overlap in a holder.
 * They also pair the classes holder with an account, fan one refresh into two events, and sort
 * trainings with TrainingsComparator.
 */
package app.booking.state

import app.booking.StartCancelling
import app.quanovio.TrainingTimeUtils
import app.functions2.TrainingsRefreshTarget
import app.support.ValueHolder as BookingsState
import app.training.StartTraining
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.DbAccount
import com.talsatro.perfectgym.data.FullQuanoVioWithBookings

internal val overlappingClassStateMapper = { (_, _, overlappingClass): OverlappingInfo ->
  BookingsState(overlappingClass)
}

internal val classesCancellingFlowStartMapper: (FullQuanoVioWithBookings) -> StartCancelling = {
  StartCancelling(it, null)
}

/**
 * Only a slot with neither a PT overlap nor a class overlap passes; either one being non-null
 * fails it.
 */
internal val noOverlappingPredicate = { (_, overlappingPt, overlappingClass): OverlappingInfo ->
  overlappingPt == null && overlappingClass == null
}

internal val galriDexStartMapper = { (slot, _, _): OverlappingInfo ->
  StartTraining(slot)
}

internal val overlappingPtMapper = { info: OverlappingInfo ->
  BookingsState(info.overlappingPt)
}

/**
 * One RefreshEvent always yields two events, in this order: RefreshTrainings, then
 * Refresh(TrainingsRefreshTarget).
 */
internal val refreshEventsMapper: (RefreshEvent) -> List<Any> = {
  listOf(
    AppEvent.User.PersonalTrainings.RefreshTrainings,
    AppEvent.User.Refresh(TrainingsRefreshTarget)
  )
}

/**
 * Both pair elements must be non-null, otherwise `!!` throws NullPointerException. The holder
 * itself is passed on, not its value.
 */
internal val classesOverlappingMapper =
  { (classes, account): Pair<BookingsState<FullQuanoVioWithBookings>?, DbAccount?> ->
    TrainingTimeUtils.bindTrainingToAccount(classes!!, account!!)
  }

internal val overlappingClassMapper = { info: OverlappingInfo ->
  BookingsState(info.overlappingClass)
}

/**
 * Only the account is forced non-null. A holder whose value or details are null yields
 * BookingsState(null); otherwise the result carries the account's firstName and the details' name.
 */
internal val classesOverlappingDataMapper =
  { (classes, account): Pair<BookingsState<FullQuanoVioWithBookings>, DbAccount?> ->
    val details = classes.value?.details
    val user = account!!
    BookingsState(if (details != null) ClassesOverlappingData(user.firstName, details.name) else null)
  }

/**
 * Returns a new sorted list and leaves the input list unchanged.
 */
internal val trainingsSorter = { trainings: List<Any> ->
  trainings.sortedWith(TrainingsComparator)
}
