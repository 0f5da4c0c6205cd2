/*
 * A mapper whose behaviour is fixed by the kind given at construction. Each call casts its input
 * to the type that kind expects, so a wrong input throws ClassCastException and an unknown kind
 * throws IllegalArgumentException.
 */
package app.reminders.ui

import app.contracts.ContractKindA

// The kinds of the R8-merged EventMapper that no caller picks (a booking dialog step and Room
// cursor reads over androidx.sqlite statements); moved out unchanged.
class EventMapperRest(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(a: Any?): Any? = when (kind) {
        0 -> {
            a as ContractKindA
            // The contract is only type-checked; the result is always BookingRequest.
            BookingRequest
        }
        1 -> {
            // Returns whether the cursor moved to another row.
            a as m3.c_2
            a.e0()
        }
        2 -> {
            a as m3.c_2
            sh.a0_2.a(
                th.i().also {
                    // Reads column 0 of every remaining row as a Long, narrowed to Int, so values
                    // outside the Int range wrap.
                    while (a.e0()) {
                        it.add(a.getLong(0).toInt())
                    }
                }
            )
        }
        else -> throw IllegalArgumentException()
    }
}
