/*
 * Adapts one stored lambda to several callback interfaces, so one class can serve as mapper,
 * consumer, two-argument function and completer callback. Each entry point casts delegate to the
 * type it expects. The kind given at construction must therefore match how the wrapper is used.
 */
package home

import app.dispatch2.Idle
import app.dispatch2.LambdaDispatcher
import app.dispatch2.Start
import app.dispatch2.Stop
import app.notifications.Cancelled
import app.notifications.Done
import com.talsatro.perfectgym.db.dao.BookingInfoMapper

/** Shared functional adapter: [kind] selects which wrapped lambda [delegate] holds and how its result is adapted. */
class EventMapperWrapper(@JvmField val kind: Int, @JvmField val delegate: Any) :
    vg.l_2<Any, Any>, vg.e_2<Any>, vg.b_2<Any, Any, Any>, x0.j_2<Any> {

    /**
     * Ignores kind, so delegate must be a ClickHandler whenever the wrapper is used as a consumer.
     */
    override fun accept(o: Any) {
        (delegate as ClickHandler).invoke(o)
    }

    /**
     * Some kinds run the EventMapper only for its side effect and return a fixed value, for
     * example true for kind 7 and Start for kind 13. Unlisted kinds fall to the BookingInfoMapper
     * branch.
     */
    override fun apply(o: Any): Any = when (kind) {
        0 -> {
            (delegate as EventMapper).invoke(o)
            Unit
        }
        1, 4, 5, 10, 11, 12, 19, 20, 21, 23, 24, 25, 26 -> (delegate as EventMapper).invoke(o)
        2, 14, 22 -> (delegate as BookingInfoMapper).invoke(o)
        7 -> {
            (delegate as EventMapper).invoke(o)
            true
        }
        8 -> {
            (delegate as EventMapper).invoke(o)
            false
        }
        13 -> {
            (delegate as EventMapper).invoke(o)
            Start
        }
        15 -> {
            (delegate as EventMapper).invoke(o)
            Stop
        }
        16 -> {
            (delegate as EventMapper).invoke(o)
            Idle
        }
        27 -> {
            (delegate as EventMapper).invoke(o)
            Done
        }
        28 -> {
            (delegate as EventMapper).invoke(o)
            Cancelled
        }
        else -> (delegate as BookingInfoMapper).invoke(o)
    }

    /**
     * Stores the completer on the delegate and returns a descriptive string. Kind 17 expects an
     * i0.n_2 and every other kind an i0.p_2.
     */
    override fun k(completer: x0.i<Any>): Any = when (kind) {
        17 -> {
            val future = delegate as i0.n_2
            future.p = completer
            "SettableFuture hashCode: " + future.hashCode()
        }
        else -> {
            (delegate as i0.p_2).h0 = completer
            "SurfaceOutputImpl close future complete"
        }
    }

    /**
     * Ignores kind and forwards both values to a LambdaDispatcher.
     */
    override fun apply(o: Any, o1: Any): Any {
        val dispatcher = delegate as LambdaDispatcher
        return dispatcher.invoke(o, o1)
    }
}
