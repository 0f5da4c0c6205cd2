/*
 * Adapts one delegate to RxJava's Function, BiFunction and Predicate interfaces, and the variant
 * chooses both the type the delegate is cast to and what is returned. In the one-argument apply,
 * variant 0 uses BookingInfoMapper, and the others forward to ContractChargeLambda or
 * ContractMapper (imported as ListItem) and cast the result, while a few call the delegate only
 * for its effect and return a fixed true or false. test uses ContractChargeLambda for variant 9
 * and ContractMapper otherwise, and the two-argument apply always uses StateTransforms. A delegate
 * of the wrong type for its variant throws ClassCastException.
 */
package app.contract

import app.mapping.OpenBrowser as OpenBrowserAction
import app.mapping.StateTransforms
import app.model.requests.RequestResult
import app.support.ValueHolder
import app.contract.ContractMapper as ListItem
import com.talsatro.perfectgym.db.dao.BookingInfoMapper
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Predicate
import java.time.LocalDate
import io.reactivex.functions.Function as RxFunction

/**
 * delegate is typed as Kotlin's Function marker, so every branch must cast it to a concrete type
 * before invoking it.
 */
class FunctionAdapter(
    val delegate: Function<*>,
    val variant: Int,
) : RxFunction<Any, Any>, BiFunction<Any, Any, Any>, Predicate<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(p1: Any): Any {
        return when (variant) {
            // Variant 0 is the only single-argument path that expects a BookingInfoMapper and a
            // RequestResult.
            0 -> (delegate as BookingInfoMapper).invoke(p1) as RequestResult
            // Variants 2 to 7 share one body, and the Map cast only checks the shape returned by
            // the lambda's own variant.
            2 -> (delegate as ContractChargeLambda)
                .invoke(p1) as Map<*, *>
            3 -> (delegate as ContractChargeLambda)
                .invoke(p1) as Map<*, *>
            4 -> (delegate as ContractChargeLambda)
                .invoke(p1) as Map<*, *>
            5 -> (delegate as ContractChargeLambda)
                .invoke(p1) as Map<*, *>
            6 -> (delegate as ContractChargeLambda)
                .invoke(p1) as Map<*, *>
            7 -> (delegate as ContractChargeLambda)
                .invoke(p1) as Map<*, *>
            10 -> (delegate as ContractChargeLambda)
                .invoke(p1) as List<*>
            12 -> (delegate as ContractChargeLambda)
                .invoke(p1) as List<*>
            13 -> (delegate as ContractChargeLambda)
                .invoke(p1) as LocalDate
            // Variants 15 and 16 discard the lambda's result and report true, while 17 reports
            // false.
            15 -> {
                (delegate as ContractChargeLambda).invoke(p1)
                true
            }
            16 -> {
                (delegate as ContractChargeLambda).invoke(p1)
                true
            }
            17 -> {
                (delegate as ContractChargeLambda).invoke(p1)
                false
            }
            21 -> (delegate as ContractChargeLambda)
                .invoke(p1) as List<*>
            // Variants 24 and 25 check the ContractMapper result against Long and
            // OpenBrowserAction.
            24 -> (delegate as ListItem)
                .invoke(p1) as Long
            25 -> (delegate as ListItem)
                .invoke(p1) as OpenBrowserAction
            26 -> {
                (delegate as ListItem).invoke(p1)
                true
            }
            27 -> {
                (delegate as ListItem).invoke(p1)
                true
            }
            // Variant 28 and every unlisted variant run ContractMapper and return false, so an
            // unlisted variant still needs a ContractMapper delegate.
            28 -> {
                (delegate as ListItem).invoke(p1)
                false
            }
            else -> {
                (delegate as ListItem).invoke(p1)
                false
            }
        }
    }

    /**
     * Only variant 9 reads a ContractChargeLambda; any other variant needs a ContractMapper whose
     * result is a Boolean, or the cast throws.
     */
    override fun test(p1: Any): Boolean {
        return when (variant) {
            9 -> (delegate as ContractChargeLambda)
                .invoke(p1) as Boolean
            else -> (delegate as ListItem)
                .invoke(p1) as Boolean
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(p1: Any, p2: Any): Any {
        // Variants 8 and 11 expect a list and a holder, variants 14, 18, 19 and 22 expect a map,
        // and any other variant falls back to the holder cast.
        return when (variant) {
            8 -> (delegate as StateTransforms).invoke(p1, p2) as List<*>
            11 -> (delegate as StateTransforms)
                .invoke(p1, p2) as ValueHolder<*>
            14 -> (delegate as StateTransforms)
                .invoke(p1, p2) as Map<*, *>
            18 -> (delegate as StateTransforms)
                .invoke(p1, p2) as Map<*, *>
            19 -> (delegate as StateTransforms)
                .invoke(p1, p2) as Map<*, *>
            22 -> (delegate as StateTransforms)
                .invoke(p1, p2) as Map<*, *>
            else -> (delegate as StateTransforms).invoke(p1, p2) as ValueHolder<*>
        }
    }
}
