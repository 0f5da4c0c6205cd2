// FunctionAdapter's variant 1 of another version, moved here unchanged: nothing constructs
// FunctionAdapter with variant 1.
package app.contract

import app.model.requests.RequestResult
import com.talsatro.perfectgym.db.dao.ActionDispatcher
import io.reactivex.functions.Function as RxFunction

class FunctionAdapterRest(
    val delegate: Function<*>,
    val variant: Int,
) : RxFunction<Any, Any> {

    override fun apply(p1: Any): Any {
        return when (variant) {
            1 -> (delegate as ActionDispatcher).invoke(p1) as RequestResult
            // The other variants, and the default, are in FunctionAdapter.
            else -> throw IllegalArgumentException("FunctionAdapter variant $variant is not one of these")
        }
    }
}
