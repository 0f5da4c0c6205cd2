/*
 * Builds the class-rating screen's state and the steps that feed it. Dismissed and rated visit ids
 * pile up in LinkedHashSets that the add steps change in place and hand back, and the read steps
 * copy them into the sets the state holds. Requests and results pass through EventMapper kinds,
 * and the `as` casts throw if a kind returns something other than a Long or a List.
 */
package app.model

import app.auth.EventMapper
import app.classes.rating.RateClassMapper
import app.classes.rating.RateClassRequest
import com.talsatro.perfectgym.data.ClassRating

/**
 * The rating screen's state: the visited classes still to rate less those dismissed on the screen, a rated
 * one showing its thank-you until the list comes again without it; busy while a rating, a dismissal or the list
 * is loading.
 */
data class RateClassState(
    val classesToRate: List<ClassRating>,
    val dismissed: Set<Long>,
    val rated: Set<Long>,
    val isBusy: Boolean
) {
    /**
     * Dismissal wins over rating: an id in both sets is filtered out before any thank-you copy is
     * made. Example: visits 1, 2 and 3 with dismissed {2} and rated {3} give visit 1 unchanged and
     * visit 3 with isShowingThankYou true.
     */
    val classes: List<ClassRating>
        get() = classesToRate.filter { it.classVisitId !in dismissed }
            .map { if (it.classVisitId in rated) it.copy(isShowingThankYou = true) else it }

    /** The busy flag under the name the rating view reads. */
    val isOverlappingMonth: Boolean
        get() = isBusy
}

// The steps of RateClassModelImpl; the event mappings are the app.auth.EventMapper kinds.
internal fun rateClassRequest(request: RateClassRequest): Any = EventMapper(7)(request)

internal fun skipRateClassRequest(dismiss: RateClassMapper): Any = EventMapper(11)(dismiss)

internal fun rateClassSourceRequest(refresh: Any): Any = EventMapper(12)(refresh)

internal fun ratedClassId(rateClass: Any): Long = EventMapper(8)(rateClass) as Long

internal fun addDismissedClass(ids: LinkedHashSet<Long>, dismiss: RateClassMapper): LinkedHashSet<Long> =
    ids.apply { add(dismiss.id) }

internal fun dismissedClassIds(ids: LinkedHashSet<Long>): List<Long> = EventMapper(9)(ids) as List<Long>

internal fun dismissedClassesState(ids: List<Long>): Set<Long> = ids.toSet()

internal fun addRatedClass(ids: LinkedHashSet<Long>, id: Long): LinkedHashSet<Long> = ids.apply { add(id) }

internal fun ratedClassIds(ids: LinkedHashSet<Long>): Set<Long> = ids.toSet()

@Suppress("UNCHECKED_CAST")
internal fun classesToRate(visits: Any?): List<ClassRating> = EventMapper(10)(visits as List<*>) as List<ClassRating>
