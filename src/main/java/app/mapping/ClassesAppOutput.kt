/*
 * Bundles eleven RxJava 2 observables into one data class whose generated componentN and copy
 * follow constructor order. Each observable is star-projected, so subscribers must cast what it
 * emits themselves.
 */
package app.mapping

import io.reactivex.Observable as Observable2

data class ClassesAppOutput(
    val bookingsS: Observable2<*>,
    val bookingInProgressS: Observable2<*>,
    val classesS: Observable2<*>,
    val currentFilterS: Observable2<*>,
    val daysWithBookedClassesS: Observable2<*>,
    val daysWithClassesS: Observable2<*>,
    val failureS: Observable2<*>,
    val lastBookingResultS: Observable2<*>,
    val selectedClassS: Observable2<*>,
    val selectedClassesParticipantsS: Observable2<*>,
    val upcomingClassesS: Observable2<*>
)
