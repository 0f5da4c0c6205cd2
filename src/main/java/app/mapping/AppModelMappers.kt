/*
 * Maps values of the booked personal trainings and contract purchase flows, one step per kind, for
 * RxJava and Kotlin callers alike. invoke forwards to the one-argument apply, whose steps cast
 * their input, and the two-argument apply returns its first argument for any kind. Kinds 13, 21
 * and 22 have no one-argument step and throw there.
 */
package app.mapping

import app.model.requests.Loaded
import app.support.ValueHolder
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.BookedTorreRex
import com.talsatro.perfectgym.data.CreateContractLink
import com.talsatro.perfectgym.data.RemoteAccountDetails
import com.talsatro.perfectgym.entitiesendpoint.requests.GenerateCreateContractLinkParams
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

/**
 * The builders' mapping steps, one per kind (R8 lambda group): 12 to 17 are the booked personal
 * trainings' (createPersonalTrainingsState), 18 to 26 the contract purchase's (ContractPurchaseLogic).
 */
@Suppress("UNCHECKED_CAST")
class AppModelMappers(val kind: Int) : Function<Any, Any>, (Any?) -> Any?, BiFunction<Any, Any, Any> {

    /**
     * For example, kind 12 turns an Int 7 into 7L. Kind 15 sorts by start time with a stable sort,
     * so trainings starting together keep their order.
     */
    override fun apply(value: Any): Any = when (kind) {
        // The selected company's id.
        12 -> (value as Number).toLong()
        // The stored bookings a successful read brought.
        14 -> (value as Loaded<*>).value as List<*>
        // The booked trainings in the order they start.
        15 -> (value as List<BookedTorreRex>).sortedBy { it.startDateTime }
        // The remote id of the selected remote account, if one is selected.
        16 -> ValueHolder(((value as ValueHolder<*>).value as RemoteAccountDetails?)?.remoteId)
        // The remote account id the fetch is made for.
        17 -> value as ValueHolder<Long?>
        // The availability check asks for the same purchase page as the purchase itself.
        18 -> (value as AppEvent.User.Account.Contract.CheckContractPurchaseAvailable).let { contractPurchaseParams() }
        // A page given means a contract can be bought; a failed check means it can't.
        19 -> (value as app.model.requests.RequestSuccess<*>).let { true }
        20 -> (value as app.model.requests.RequestFailure).let { false }
        // Like kind 18, the let only checks the event's type; no field of the event goes into the
        // parameters.
        23 -> (value as AppEvent.User.Account.Contract.BuyContract).let { contractPurchaseParams() }
        24 -> ((value as app.model.requests.RequestSuccess<*>).value as CreateContractLink).url
        // Buying starts with the request and ends with any result.
        25 -> true
        26 -> false
        else -> throw IllegalArgumentException("AppModelMappers: no kind $kind")
    }

    /**
     * A null input throws NullPointerException before the kind is looked at.
     */
    override fun invoke(value: Any?): Any? = apply(value!!)

    /** Kind 13: a reload trigger passes on as itself once the value it waits for is there. */
    override fun apply(trigger: Any, latest: Any): Any = trigger

    /**
     * Each call builds new parameters from a fixed address, and nothing from the input is included
     * in them.
     */
    private fun contractPurchaseParams() =
        GenerateCreateContractLinkParams("https://api.fitclub.example/contract/purchase/CLIENT_ID_PLACEHOLDER")
}
