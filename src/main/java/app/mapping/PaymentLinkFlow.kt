package app.mapping

import io.reactivex.Scheduler
import io.reactivex.Single

import app.contract.ContractChargeLambda
import app.model.requests.CodedFailure
import app.model.requests.ContractEntry
import app.support.ValueHolder
import com.talsatro.perfectgym.data.ContractPaymentLink
import com.talsatro.perfectgym.data.GeneratePaymentLinkResponse
import com.talsatro.perfectgym.db.unencrypted.DbMappingFunction
import com.talsatro.perfectgym.entitiesendpoint.requests.GenerateContractPaymentLinkParams
import com.talsatro.perfectgym.entitiesendpoint.requests.GeneratePaymentLinkParams
import java.util.concurrent.TimeUnit

/**
 * Kind picks the input shape: the contract triple (kinds 0 and 1, the products pair and the nested
 * pair, are in PaymentLinkFlowRest.kt, out).
 */
internal class PaymentLinkFlow(
  val scheduler: Scheduler,
  val paymentLinkCreator: PerfectGymApiBridge,
  val kind: Int) : Function1<Any, Any> {

  override fun invoke(t: Any): Any {
    return when (kind) {
      else -> {
        // The cast fails unless the input is exactly this triple.
        val (generateContractPaymentLinkParams, uri2, contractId) = t as Triple<GenerateContractPaymentLinkParams, ValueHolder<Any>, Long>
        if (uri2.value == null) {
          Single.timer(1L, TimeUnit.SECONDS, this.scheduler).map(DbMappingFunction(ContractChargeLambda(15), 29))
            .observeOn(scheduler)
        } else {
          val value = uri2.value!!
          // Only club, callback URL and charge ids are passed on; contractId goes only to the
          // result mapper.
          val updatedParams = GeneratePaymentLinkParams(generateContractPaymentLinkParams.clubId, generateContractPaymentLinkParams.callbackUrl, generateContractPaymentLinkParams.contractChargesIds)
          val single = paymentLinkCreator.invoke(value, updatedParams)
          // The answer becomes the contract's payment link (ActionDispatcher's kind 7), a failed call
          // a CodedFailure.
          (single as Single<*>).map<Any> {
            ContractEntry(ContractPaymentLink((it as GeneratePaymentLinkResponse).url, it.paymentId, generateContractPaymentLinkParams.contractChargesIds, contractId))
          }.onErrorReturn { CodedFailure(it) }
        }
      }

    }
  }
}
