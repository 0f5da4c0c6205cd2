package app.mapping

import app.model.requests.Success
import app.support.ValueHolder
import com.talsatro.perfectgym.data.BookedTorreRex
import com.talsatro.perfectgym.data.RemoteAccountDetails
import io.reactivex.functions.BiFunction

/** Steps of the booked personal trainings state (createPersonalTrainingsState); [kind] picks one. */
@Suppress("UNCHECKED_CAST")
class AppModelMappers(val kind: Int) : (Any?) -> Any?, BiFunction<Any, Any, Any> {
    override fun invoke(value: Any?): Any? = when (kind) {
        // The selected company's id.
        12 -> (value as Number).toLong()
        // The stored bookings a successful read brought.
        14 -> (value as Success).data as List<*>
        // The booked trainings in the order they start.
        15 -> (value as List<BookedTorreRex>).sortedBy { it.startDateTime }
        // The remote id of the selected remote account, if one is selected.
        16 -> ValueHolder(((value as ValueHolder<*>).value as RemoteAccountDetails?)?.remoteId)
        // The remote account id the fetch is made for.
        else -> value as ValueHolder<Long?>
    }

    /** A reload trigger passes on as itself once the value it waits for is there. */
    override fun apply(trigger: Any, latest: Any): Any = trigger
}
