/*
 * Turns finished bookings into the list of overlap warnings that the booking modal shows. Booked
 * classes and personal trainings are combined into one replayed workout list. Each finished class
 * or personal-training booking is checked against the latest version of that list, and matches are
 * wrapped as IncompatibleBooking. A hide-dialog event pushes an empty list. The merged output
 * starts with an empty list, so subscribers see no warnings until a booking finishes.
 */
package com.talsatro.perfectgym.appmodel

import app.mapping.OverlappingSessionsAppModelOutput
import app.mapping.OverlappingSessionsAppOutput
import io.reactivex.Observable
import events.EventSubject
import app.support.publishLatest
import app.support.replayLatest

fun buildBookingState(
    eventS: EventSubject<*>,
    classesS: Observable<*>,
    personalTrainingsS: Observable<*>,
): OverlappingSessionsAppModelOutput {
    val bookingFinishedEventS = eventS.ofType(AppEvent.User.Classes.BookingFinished::class.java)
        .map { it.result }
        .publishLatest()
    val bookingFinishedPtS = eventS.ofType(AppEvent.User.PersonalTrainings.BookingFinished::class.java)
        .map { it.result }

    val hideOverlappingDialogS = eventS.ofType(AppEvent.User.Classes.HideOverlappingDialog::class.java)
        .map { emptyList<BookingModalType>() }

    // combineLatest emits only once both sides have emitted. The classes side is seeded with an
    // empty list, so the first personal-trainings list alone produces a workout list. Only booked
    // Workout items and TorreRex items are kept; every other element is dropped by
    // filterIsInstance.
    val workoutsS = Observable.combineLatest(
        classesS
            .map { classes -> (classes as List<*>).filterIsInstance<Workout>().filter { it.isBooked } }
            .startWithArray(emptyList<Workout>()),
        personalTrainingsS
    ) { classes, personalTrainings -> classes + (personalTrainings as List<*>).filterIsInstance<TorreRex>() }

    // Starts with the items of an empty list, so nothing is emitted before the first combination.
    val bookedWorkoutsS = workoutsS
        .startWithArray()
        .replayLatest()

    // withLatestFrom drops any booking that finishes before bookedWorkoutsS has emitted. The
    // result lists every overlapping workout, or is empty when nothing overlaps.
    val showOverlappingClassesS = bookingFinishedEventS
        .withLatestFrom(bookedWorkoutsS) { chosen, workouts -> workouts.filter { it.overlapsWith(chosen) } }
        .map { overlapping -> overlapping.map { BookingModalType.IncompatibleBooking(it) } }
        .replayLatest()

    // The list has at most one element: the chosen training itself, and only if any booked workout
    // overlaps it. Otherwise the list is empty.
    val showClassesOverlapedByPt = bookingFinishedPtS
        .withLatestFrom(bookedWorkoutsS) { chosen, workouts ->
            listOfNotNull(BookingModalType.IncompatibleBooking(chosen).takeIf { workouts.any(chosen::overlapsWith) })
        }
        .publishLatest()

    val overlappingSessionS = Observable.merge(
        bookingFinishedPtS
            .withLatestFrom(bookedWorkoutsS) { chosen, workouts ->
                listOfNotNull(BookingModalType.IncompatibleBooking(chosen).takeIf { workouts.any(chosen::overlapsWith) })
            }
            .publishLatest(),
        hideOverlappingDialogS,
        showClassesOverlapedByPt,
        showOverlappingClassesS
    )
        .startWithArray(emptyList<BookingModalType>())

    return OverlappingSessionsAppModelOutput(OverlappingSessionsAppOutput(overlappingSessionS))
}
