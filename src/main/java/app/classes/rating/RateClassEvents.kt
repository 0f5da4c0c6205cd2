/*
 * Declares the rating screen's events and rows. Ratings and dismissals carry the visited class's
 * id, and pull to refresh is a bare object. Rows that stand for a class expose its id through
 * BookingRequest, and the aliases let the view and list name RateClassState in their own way.
 */
package app.classes.rating

import app.model.RateClassState
import java.time.LocalDate

/** The stars given to a visited class in its row of the rating screen. */
data class RateClassRequest(val id: Long, val rating: Int)

/** A visited class dismissed in its row (not to be rated). */
data class RateClassMapper(val id: Long)

/** Pull to refresh of the rating screen. */
object RateClassCombiner

/** A row of the rating list that stands for one visited class. */
abstract class BookingRequest {
    abstract val id: Long
}

/** The day header over the visited classes of that day. */
data class ClassDateHeader(val date: LocalDate)

/** The rating screen's state, as its view and list name it. */
typealias ClassesState = RateClassState

/** The state of the rating view, by the item type it lists. */
typealias OverlappingEvent<T> = RateClassState
