package app.mapping

import io.reactivex.Scheduler
import io.reactivex.Single

import adapters.IndexedFunction
import app.contract.ContractChargeLambda
import app.contracts.ContractMapperAdapter
import app.support.ValueHolder
import com.talsatro.perfectgym.db.dao.ActionDispatcher
import com.talsatro.perfectgym.db.unencrypted.DbMappingFunction
import com.talsatro.perfectgym.entitiesendpoint.requests.GenerateContractPaymentLinkParams
import com.talsatro.perfectgym.entitiesendpoint.requests.GeneratePaymentLinkParams
import com.talsatro.perfectgym.entitiesendpoint.requests.GenerateProductsPaymentLinkParams
import java.util.concurrent.TimeUnit

/**
 * Kind picks the input shape: 0 products pair, 1 nested pair, other contract triple.
 */
internal class PaymentLinkFlow(
  val scheduler: Scheduler,
  val paymentLinkCreator: PaymentLinkRequester,
  val kind: Int) : Function1<Any, Any> {

  override fun invoke(t: Any): Any {
    return when (kind) {
      0 -> {
        // The params are nullable but are only unwrapped when a value is present.
        val (generateProductsPaymentLinkParams, uri) = t as Pair<GenerateProductsPaymentLinkParams?, ValueHolder<Any>>
        if (uri.isEmpty()) {
          // Without a value, a one-second timer takes the place of the request
          fh.c_2(p_2.j(1L, TimeUnit.SECONDS, this.scheduler), MapperAdapter(ProductsPaymentFunctions(19), 17), 1)
            .e(scheduler)
        } else {
          // Both unwraps throw if a non-empty holder still carries null values.
          val value = uri.value!!
          val params = generateProductsPaymentLinkParams!!
          val single = paymentLinkCreator.invoke(value, GeneratePaymentLinkParams(clubId = params.clubId, callbackUrl = params.callbackUrl, products = params.products))
          // The link result is mapped with the params, and ListItem(13) is applied through ah.l_2.
          ah.l_2(fh.c_2(single, MapperAdapter(FilterEvent(12, params), 18), 1), ListItem(13), null, 1)
        }
      }
      1 -> {
        val (params, configuration) = t as Pair<Pair<Any, Any>, ValueHolder<Any>>
        // An empty configuration waits one second on the scheduler instead of requesting.
        if (configuration.isEmpty()) {
          fh.c_2(p_2.j(1L, TimeUnit.SECONDS, this.scheduler), MapperAdapter(ProductsPaymentFunctions(21), 22), 1)
            .e(scheduler)
        } else {
          // Only the first element of the inner pair is sent as request params.
          val single = paymentLinkCreator.invoke(configuration.value!!, params.first)
          ah.l_2(fh.c_2(single, MapperAdapter(PaymentLinkMapper(params, 0), 23), 1), ListItem(17), null, 1)
        }
      }
      else -> {
        // The cast fails unless the input is exactly this triple.
        val (generateContractPaymentLinkParams, uri2, contractId) = t as Triple<GenerateContractPaymentLinkParams, ValueHolder<Any>, Long>
        if (uri2.isEmpty()) {
          fh.c_2(p_2.j(1L, TimeUnit.SECONDS, this.scheduler), DbMappingFunction(ContractChargeLambda(15), 29), 1)
            .e(scheduler)
        } else {
          val value = uri2.value!!
          // Only club, callback URL and charge ids are passed on; contractId goes only to the
          // result mapper.
          val updatedParams = GeneratePaymentLinkParams(generateContractPaymentLinkParams.clubId, generateContractPaymentLinkParams.callbackUrl, generateContractPaymentLinkParams.contractChargesIds)
          val single = paymentLinkCreator.invoke(value, updatedParams)
          ah.l_2(fh.c_2(single, ContractMapperAdapter(ActionDispatcher(7, generateContractPaymentLinkParams, contractId), 0), 1), IndexedFunction(4), null, 1)
        }
      }

    }
  }
}
