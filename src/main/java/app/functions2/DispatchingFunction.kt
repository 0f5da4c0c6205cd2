/*
 * Wraps one (Any) -> Any lambda so it can serve as a value mapper, a Boolean test and a consumer
 * at once. For apply_2, the kind number decides whether the caller gets the delegate's own result,
 * Unit, or a fixed event object.
 */
package app.functions2

import e7.BuyContractEvent
import e7.CheckPurchaseEvent

class DispatchingFunction(
    val delegate: (Any) -> Any,
    val kind: Int,
) : vg.l_2<Any, Any>, vg.m_2<Any>, vg.e_2<Any> {
    /**
     * Kinds 0, 1 and 6 run the delegate only for its effect and return Unit. Kinds 16 and 17
     * return BuyContractEvent or CheckPurchaseEvent instead. Every other kind, including unlisted
     * ones such as 10 or 19, returns the delegate's result unchanged.
     */
    override fun apply_2(input: Any): Any =
        when (kind) {
            0 -> { delegate(input); Unit }
            1 -> { delegate(input); Unit }
            2 -> delegate(input)
            3 -> delegate(input)
            4 -> delegate(input)
            5 -> delegate(input)
            6 -> { delegate(input); Unit }
            7 -> delegate(input)
            8 -> delegate(input)
            9 -> delegate(input)
            11 -> delegate(input)
            12 -> delegate(input)
            13 -> delegate(input)
            14 -> delegate(input)
            15 -> delegate(input)
            16 -> { delegate(input); BuyContractEvent }
            17 -> { delegate(input); CheckPurchaseEvent }
            18 -> delegate(input)
            20 -> delegate(input)
            21 -> delegate(input)
            22 -> delegate(input)
            23 -> delegate(input)
            24 -> delegate(input)
            26 -> delegate(input)
            28 -> delegate(input)
            else -> delegate(input)
        }

    /**
     * Every branch does the same cast, so a delegate that returns a non-Boolean throws
     * ClassCastException whatever the kind.
     */
    override fun test(input: Any): Boolean =
        when (kind) {
            25 -> delegate(input) as Boolean
            10 -> delegate(input) as Boolean
            else -> delegate(input) as Boolean
        }

    override fun accept(input: Any) {
        delegate(input)
    }
}
