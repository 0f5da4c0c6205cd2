// FunctionAdapter2's indexes 19-28 and else of another version, moved here unchanged: nothing
// constructs FunctionAdapter2 with them, and the fetchers' invoke* functions and BookingFetchers
// exist nowhere.
package app.contract

import app.data.mappers.Fetcher
import com.talsatro.perfectgym.data.repo.fetchers.invokeAccountSettingsMapper
import com.talsatro.perfectgym.data.repo.fetchers.invokeActivitiesMapper
import com.talsatro.perfectgym.data.repo.fetchers.invokeBookRequest
import com.talsatro.perfectgym.data.repo.fetchers.invokeBookingMapper
import com.talsatro.perfectgym.data.repo.fetchers.invokeCancelMapper
import com.talsatro.perfectgym.data.repo.fetchers.invokeCancelRequest
import com.talsatro.perfectgym.data.repo.fetchers.invokeClassDetailsMapper
import com.talsatro.perfectgym.data.repo.fetchers.invokeClassesBookingsMapper
import com.talsatro.perfectgym.data.repo.fetchers.invokeClassesListMapper
import com.talsatro.perfectgym.data.repo.fetchers.invokeClassesMapper
import com.talsatro.perfectgym.data.repo.fetchers.invokeMapper
import com.talsatro.perfectgym.data.repo.fetchers.utils.BookingFetchers
import com.talsatro.perfectgym.db.dao.BookingInfoMapper

/**
 * Adapts a wrapped Kotlin function to RxJava's Function interface. apply picks one invoke helper
 * by index and passes it the wrapped function, cast to the type that helper takes, together with
 * the incoming element, then returns the helper's result.
 */
class FunctionAdapter2Rest(val function: Function<*>, val index: Int) : io.reactivex.functions.Function<Any, Any> {
    override fun apply(p0: Any): Any {
        val f = function
        // The index is fixed at construction, so every element goes through the same helper.
        // Indexes 19 to 21, 24, 27 and 28, and all indexes not listed, need a ContractMapper.
        return when (index) {
            19 -> invokeAccountSettingsMapper(f as ContractMapper, p0)
            20 -> invokeActivitiesMapper(f as ContractMapper, p0)
            21 -> invokeClassDetailsMapper(f as ContractMapper, p0)
            // Indexes 22, 23, 25 and 26 wrap a type other than ContractMapper; passing the wrong
            // function for the index throws ClassCastException.
            22 -> invokeBookRequest(f as BookingFetchers, p0)
            23 -> invokeCancelRequest(f as BookingFetchers, p0)
            24 -> invokeClassesBookingsMapper(f as ContractMapper, p0)
            // Index 25 needs a BookingInfoMapper and index 26 a Fetcher, while 22 and 23 share
            // BookingFetchers. The wrapped function's type must therefore match the index given
            // with it.
            25 -> invokeBookingMapper(f as BookingInfoMapper, p0)
            26 -> invokeCancelMapper(f as Fetcher, p0)
            27 -> invokeClassesMapper(f as ContractMapper, p0)
            28 -> invokeClassesListMapper(f as ContractMapper, p0)
            else -> invokeMapper(f as ContractMapper, p0)
        }
    }
}
