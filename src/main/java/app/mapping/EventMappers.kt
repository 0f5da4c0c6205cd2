/*
 * Adapts a numbered step into an RxJava Function: kind 10 drops its input and gives Unit, while
 * kind 11 wraps its input as the URL of an OpenBrowser command.
 */
package app.mapping

import io.reactivex.functions.Function

/**
 * The builders' steps that turn a result into a command, one per kind (R8 lambda group): 10 turns
 * any reason to reload the booked personal trainings into the fetch trigger
 * (createPersonalTrainingsState), 11 opens the contract purchase page (ContractPurchaseLogic).
 */
class EventMappers(val kind: Int) : Function<Any, Any> {

    /**
     * A kind with no branch throws IllegalArgumentException on the first apply, not at
     * construction.
     */
    override fun apply(value: Any): Any = when (kind) {
        10 -> Unit
        11 -> OpenBrowser(value as String)
        else -> throw IllegalArgumentException("EventMappers: no kind $kind")
    }
}
