/*
 * Adapts one Kotlin function object to RxJava's Predicate and Function interfaces, so the same
 * class can be handed to filter-style and map-style operators. The integer kind, fixed at
 * construction, decides in apply which delegate class is cast to and which result type is checked.
 * Callers must pair each kind with a delegate of the matching class; otherwise the cast throws
 * ClassCastException when the first item arrives.
 */
package app.mapping

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

import app.quanovio.QuanoVioItem
import app.payment.PaymentAction
import app.payment.PaymentResult
import app.products.ProductsEvent
import com.talsatro.perfectgym.data.DbPendingOrder
import com.talsatro.perfectgym.entitiesendpoint.requests.GenerateProductsPaymentLinkParams
import qg.s_2

// Wraps a function and exposes it as a mapper or a predicate; kind selects the wrapped function's type.
class FunctionPredicateAdapter(
    private val delegate: Function1<*, *>,
    private val kind: Int
) : Predicate<Any>, Function<Any, Any> {
    /**
     * Every branch casts the delegate to ProductsPaymentFunctions and its result to Boolean, so
     * kinds 0, 4 and any other value behave alike here.
     */
    override fun test(t: Any): Boolean = when (kind) {
        0 -> (delegate as ProductsPaymentFunctions).invoke(t) as Boolean
        4 -> (delegate as ProductsPaymentFunctions).invoke(t) as Boolean
        else -> (delegate as ProductsPaymentFunctions).invoke(t) as Boolean
    }

    /**
     * The delegate is invoked once per item and its result is cast, which makes the cast a runtime
     * check that the delegate returned the type this kind promises.
     */
    override fun apply(t: Any): Any = when (kind) {
        1 -> (delegate as ProductsPaymentFunctions).invoke(t) as DbPendingOrder
        2 -> (delegate as PendingOrderMapper).invoke(t) as s_2
        3 -> (delegate as ProductsPaymentFunctions).invoke(t) as GenerateProductsPaymentLinkParams
        5 -> (delegate as PaymentLinkFlow).invoke(t) as s_2
        6 -> (delegate as ProductsPaymentFunctions).invoke(t) as Iterable<*>
        7 -> (delegate as ApiEffectFunction).invoke(t) as s_2
        8 -> (delegate as ActionMapper).invoke(t) as s_2
        9 -> (delegate as ProductsPaymentFunctions).invoke(t) as List<*>
        10 -> (delegate as ProductsPaymentFunctions).invoke(t) as Pair<*, *>
        11 -> (delegate as PaymentLinkFlow).invoke(t) as s_2
        12 -> (delegate as PaymentStatusFlow).invoke(t) as s_2
        13 -> (delegate as ProductsPaymentFunctions).invoke(t) as QuanoVioItem
        15 -> (delegate as PaymentStatusFlow).invoke(t) as s_2
        16 -> (delegate as ProductsPaymentFunctions).invoke(t) as QuanoVioItem
        17 -> (delegate as ProductsPaymentFunctions).invoke(t) as PaymentResult
        18 -> (delegate as ActionMapper).invoke(t) as PaymentAction
        // The delegate runs only for its effect; its result is dropped and Unit is returned
        // instead.
        19 -> {
            (delegate as ProductsPaymentFunctions).invoke(t)
            Unit
        }
        20 -> (delegate as ProductsPaymentFunctions).invoke(t) as PaymentResult
        21 -> (delegate as ActionMapper).invoke(t) as PaymentAction
        22 -> (delegate as ProductsPaymentFunctions).invoke(t) as PaymentResult
        23 -> (delegate as PaymentLinkMapper).invoke(t) as PaymentAction
        24 -> (delegate as ProductsPaymentFunctions).invoke(t) as ProductsEvent
        25 -> (delegate as ProductsPaymentFunctions).invoke(t) as PaymentAction
        26 -> (delegate as ProductsPaymentFunctions).invoke(t) as String
        // Kinds 27 and 28 discard the delegate's result and emit a fixed true or false instead, so
        // downstream always receives that constant.
        27 -> {
            (delegate as ProductsPaymentFunctions).invoke(t)
            true
        }
        28 -> {
            (delegate as ProductsPaymentFunctions).invoke(t)
            false
        }
        else -> {
            (delegate as ProductsPaymentFunctions).invoke(t)
            // Unlisted kinds, such as 14 or any negative value, run the delegate for its effect
            // and yield Unit, the same as kind 19.
            Unit
        }
    }
}
