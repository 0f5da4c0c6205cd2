/*
 * Acts as one untyped (Any?) -> Any? function whose branch is fixed at construction by caseIndex,
 * so one class stands in for many small mapping lambdas. Each branch casts its input to the type
 * it expects and throws ClassCastException on anything else, so an instance must only be given a
 * stream carrying that type. Branches read ids or fields from pairs, clubs and user events, build
 * booking and cancel parameters, unwrap list holders, or return fixed values such as true, false,
 * Unit or an empty list.
 */
package app.mapping

import app.quanovio.DateUtils2
import app.model.requests.ContractEntry as DataResponse
import app.model.requests.ListHolder
import app.model.requests.SimpleFailure
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.AvailableProduct
import com.talsatro.perfectgym.data.DbClub
import com.talsatro.perfectgym.data.TorreRexBlock
import com.talsatro.perfectgym.data.TorreRexBlockStatus
import com.talsatro.perfectgym.data.Trainer
import com.talsatro.perfectgym.entitiesendpoint.requests.BookTorreRexParams
import com.talsatro.perfectgym.entitiesendpoint.requests.CancelTorreRexParams
import java.time.Instant

// Several small mapping functions in one class; caseIndex selects which one runs.
class EventMapper(val caseIndex: Int) : (Any?) -> Any? {
    /**
     * caseIndex is read on every call, and any value not matched below, negative ones included,
     * falls through to the SelectSlot branch at the end.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val pair = p1 as Pair<*, *>
                val id = pair.first
                val failure = pair.second as SimpleFailure
                // Unlike cases 1 to 3, the id is cast straight to Long, so a boxed Int first
                // element throws instead of being widened.
                Pair(
                    id as Long,
                    failure)
            }
            1 -> {
                val pair = p1 as Pair<*, *>
                // Number.toLong accepts Int or Long ids alike, e.g. an Int 42 becomes 42L.
                val id = (pair.first as Number).toLong()
                val holder = pair.second as ListHolder<*>
                Pair(
                    id,
                    holder.value)
            }
            2 -> {
                val pair = p1 as Pair<*, *>
                val id = (pair.first as Number).toLong()
                // The second element is ignored, and the id is paired with a new empty list.
                Pair(
                    id,
                    emptyList<Any>())
            }
            3 -> {
                val pair = p1 as Pair<*, *>
                val id = (pair.first as Number).toLong()
                val trainers = pair.second as List<*>
                // Each element must be a Trainer; the result pairs the id with the trainers' ids
                // in list order.
                Pair(
                    id,
                    trainers.map { (it as Trainer).id })
            }
            4 -> {
                val club = p1 as DbClub
                club.id
            }
            5 -> {
                val pair = p1 as Pair<*, *>
                // Yields true only when the second element is non-null; the first element is never
                // inspected.
                pair.second != null
            }
            6 -> {
                val book = p1 as AppEvent.User.PersonalTrainings.Book
                // Arguments are passed by position, so their order has to line up with the
                // BookTorreRexParams constructor.
                BookTorreRexParams(
                    book.clubId,
                    book.instructorId,
                    book.torreRexTypeId,
                    book.startDate)
            }
            7 -> {
                val pair = p1 as Pair<*, *>
                val first = pair.first
                // The !! throws NullPointerException on a null second element, so every emitted
                // pair has a non-null second.
                val second = pair.second!!
                Pair(
                    first,
                    second)
            }
            8 -> {
                val club = p1 as DbClub
                club.companyId
            }
            9 -> {
                val holder = p1 as ListHolder<*>
                // Throws if the holder's value is null or not a List; case 22 behaves the same.
                holder.value as List<*>
            }
            10 -> {
                true
            }
            11 -> {
                false
            }
            12 -> {
                false
            }
            13 -> {
                val response = p1 as DataResponse<*>
                response.value as List<*>
            }
            14 -> {
                val blocks = p1 as List<*>
                // Keeps only blocks whose status is Available, in their original order, e.g. three
                // blocks with one Available give a one-element list.
                blocks.filter { (it as TorreRexBlock).status == TorreRexBlockStatus.Available }
            }
            15 -> {
                emptyList<Any>()
            }
            16 -> {
                Unit
            }
            17 -> {
                val instant = p1 as Instant
                DateUtils2.toLocalDate(instant)
            }
            18 -> {
                val event = p1 as AppEvent.User.PersonalTrainings.LoadTrainingsForDate
                event.date
            }
            19 -> {
                true
            }
            20 -> {
                false
            }
            21 -> {
                false
            }
            22 -> {
                val holder = p1 as ListHolder<*>
                holder.value as List<*>
            }
            23 -> {
                val pair = p1 as Pair<*, *>
                // A type check, not a cast, so any second element other than a ListHolder, null
                // included, gives false instead of throwing.
                pair.second is ListHolder<*>
            }
            24 -> {
                val products = p1 as List<*>
                products.map { (it as AvailableProduct).id }
            }
            25 -> {
                val list = p1 as List<*>
                // toSet drops repeats and keeps first-seen order, e.g. [3, 3, 5] becomes {3, 5}.
                list.toSet()
            }
            26 -> {
                val response = p1 as DataResponse<*>
                response.value as List<*>
            }
            27 -> {
                val booking = p1 as AppEvent.User.PersonalTrainings.CancelBooking
                CancelTorreRexParams(booking.bookingId)
            }
            28 -> {
                emptyList<Any>()
            }
            else -> {
                // Reached for every caseIndex above 28 or below 0.
                val slot = p1 as AppEvent.User.PersonalTrainings.SelectSlot
                slot.startDateTime
            }
        }
    }
}
