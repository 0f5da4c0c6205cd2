package app.contract

import app.data.mappers.Fetcher
import app.mapping.StateTransforms
import app.mapping.TripleMapFunction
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
import com.talsatro.perfectgym.entitiesendpoint.requests.GenerateContractPaymentLinkParams

// Exposes a wrapped Kotlin function through the Rx functional interfaces; [index] selects the variant.
class FunctionAdapter2(val function: Function<*>, val index: Int) :
    vg.l_2<Any, Any>, vg.m_2<Any>, vg.b_2<Any, Any, Any>, vg.f_2<Any, Any, Any, Any> {
    /**
     * Every index takes the same path; the result must be a Boolean or the cast throws.
     */
    override fun test(p0: Any): Boolean {
        val f = function as ContractMapper
        return when (index) {
            6 -> f.invoke(p0)
            8 -> f.invoke(p0)
            10 -> f.invoke(p0)
            12 -> f.invoke(p0)
            else -> f.invoke(p0)
        } as Boolean
    }

    override fun apply(p0: Any, p1: Any): Any {
        val g = function as StateTransforms
        return when (index) {
            // Index 5 expects a Pair and every other index a payment-link params object; any other
            // result throws ClassCastException.
            5 -> g.invoke(p0, p1) as Pair<*, *>
            else -> g.invoke(p0, p1) as GenerateContractPaymentLinkParams
        }
    }

    override fun apply(p0: Any): Any {
        val f = function
        return when (index) {
            // The mapper runs only for its cast check and side effects; the return inside also
            // leaves the method with false, so its result is dropped.
            0 -> (f as ContractMapper).invoke(p0).also { return false }
            1 -> (f as ContractMapper).invoke(p0).also { return false }
            2 -> (f as ContractMapper).invoke(p0) as Map<*, *>
            // The mapped value is thrown away and an empty map is returned instead.
            3 -> (f as ContractMapper).invoke(p0).also { return emptyMap<Any, Any>() }
            // Index 4 must produce a Long, so the mapper selected by this adapter has to return an
            // account id.
            4 -> (f as ContractMapper).invoke(p0) as Long
            7 -> (f as ContractMapper).invoke(p0) as Pair<*, *>
            9 -> (f as ContractMapper).invoke(p0) as Map<*, *>
            11 -> (f as ContractMapper).invoke(p0) as Map<*, *>
            13 -> (f as ContractMapper).invoke(p0) as Map<*, *>
            16 -> (f as ContractMapper).invoke(p0) as Map<*, *>
            19 -> invokeAccountSettingsMapper(f as ContractMapper, p0)
            20 -> invokeActivitiesMapper(f as ContractMapper, p0)
            21 -> invokeClassDetailsMapper(f as ContractMapper, p0)
            // Indexes 22, 23, 25 and 26 wrap a type other than ContractMapper; passing the wrong
            // function for the index throws ClassCastException.
            22 -> invokeBookRequest(f as BookingFetchers, p0)
            23 -> invokeCancelRequest(f as BookingFetchers, p0)
            24 -> invokeClassesBookingsMapper(f as ContractMapper, p0)
            25 -> invokeBookingMapper(f as BookingInfoMapper, p0)
            26 -> invokeCancelMapper(f as Fetcher, p0)
            27 -> invokeClassesMapper(f as ContractMapper, p0)
            28 -> invokeClassesListMapper(f as ContractMapper, p0)
            else -> invokeMapper(f as ContractMapper, p0)
        }
    }

    override fun apply(p0: Any, p1: Any, p2: Any): Any {
        val g = function as TripleMapFunction
        return when (index) {
            14 -> g.invoke(p0, p1, p2)
            else -> g.invoke(p0, p1, p2)
        } as
                Triple<*, *, *>
    }
}
