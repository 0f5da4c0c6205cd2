/*
 * Combines the latest values from two or three streams. The two-argument form yields true when the
 * held DbAccount is null or the second list is empty. The three-argument form, depending on kind,
 * either filters remote account details by the state of their company or ORs three booleans. All
 * inputs are cast without checks, so mismatched types throw ClassCastException.
 */
package app.accounts

import io.reactivex.functions.BiFunction as BiApplyFunction
import io.reactivex.functions.Function3 as Combiner
import app.support.ValueHolder
import com.talsatro.perfectgym.data.DbAccount
import com.talsatro.perfectgym.data.DbCompany
import com.talsatro.perfectgym.data.RemoteAccountDetails

class ListCombiner(@JvmField val kind: Int) :
    BiApplyFunction<Any, Any, Any>, Combiner<Any, Any, Any, Any> {
    override fun apply(t1: Any, t2: Any): Any {
        val input1 = t2 as List<*>
        val input = t1 as ValueHolder<*>
        val r = input.value as DbAccount?
        val result = r == null || input1.isEmpty()
        return result
    }

    override fun apply(t1: Any, t2: Any, t3: Any): Any {
        when (kind) {
            0 -> {
                val input3 = t3 as Boolean
                val input2 = t2 as List<DbCompany>
                val input1 = t1 as List<RemoteAccountDetails>
                // Keeps accounts whose company is active (and visible in universal mode when required).
                val r = input1.filter { details ->
                    val company = input2.firstOrNull { it.id == details.companyId }
                    // A details entry whose companyId matches no company is dropped. With
                    // duplicate company ids, only the first matching company is checked.
                    company != null && company.isActive &&
                        (if (input3) company.isVisibleInUniversal else true)
                }
                return r
            }
            else -> {
                val input3 = t3 as Boolean
                val input2 = t2 as Boolean
                val input1 = t1 as Boolean
                // Kinds other than 0 give true when at least one of the three flags is true.
                val r = input1 || input2 || input3
                return r
            }
        }
    }
}
