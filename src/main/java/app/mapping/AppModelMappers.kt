package app.mapping

import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.CreateContractLink
import com.talsatro.perfectgym.entitiesendpoint.requests.GenerateCreateContractLinkParams
import io.reactivex.functions.Function

/**
 * The builders' mapping steps, one per kind (R8 lambda group): 18 to 26 are the contract
 * purchase's (ContractPurchaseLogic).
 */
class AppModelMappers(val kind: Int) : Function<Any, Any> {

    override fun apply(value: Any): Any = when (kind) {
        // The availability check asks for the same purchase page as the purchase itself.
        18 -> (value as AppEvent.User.Account.Contract.CheckContractPurchaseAvailable).let { contractPurchaseParams() }
        // A page given means a contract can be bought; a failed check means it can't.
        19 -> (value as app.model.requests.RequestSuccess<*>).let { true }
        20 -> (value as app.model.requests.RequestFailure).let { false }
        23 -> (value as AppEvent.User.Account.Contract.BuyContract).let { contractPurchaseParams() }
        24 -> ((value as app.model.requests.RequestSuccess<*>).value as CreateContractLink).url
        // Buying starts with the request and ends with any result.
        25 -> true
        26 -> false
        else -> throw IllegalArgumentException("AppModelMappers: no kind $kind")
    }

    private fun contractPurchaseParams() =
        GenerateCreateContractLinkParams("https://api.fitclub.example/contract/purchase/CLIENT_ID_PLACEHOLDER")
}
