/*
 * Turns a triple of contract payment-link params, a value holder and a contract id into a Single.
 * An empty holder gives a one-second timer mapped through DbMappingFunction. A filled holder sends
 * a payment-link request whose result passes through MapperAdapter with an ActionDispatcher.
 * Request errors become CodedFailure values rather than error signals.
 */
package app.mapping

import io.reactivex.Scheduler
import io.reactivex.Single

import adapters.IndexedFunction
import app.contract.ContractChargeLambda
import app.mapping.MapperAdapter as ContractMapperAdapter
import app.support.ValueHolder
import com.talsatro.perfectgym.db.dao.ActionDispatcher
import com.talsatro.perfectgym.db.unencrypted.DbMappingFunction
import com.talsatro.perfectgym.entitiesendpoint.requests.GenerateContractPaymentLinkParams
import com.talsatro.perfectgym.entitiesendpoint.requests.GeneratePaymentLinkParams
import com.talsatro.perfectgym.entitiesendpoint.requests.GenerateProductsPaymentLinkParams
import java.util.concurrent.TimeUnit
import app.mapping.PerfectGymApiBridge as PaymentLinkRequester
import app.model.requests.CodedFailure
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleOnErrorReturn

/**
 * Kind picks the input shape: 0 products pair, 1 nested pair, other contract triple. Kinds 0 and 1
 * wait in PaymentLinkFlowRest.kt (out of the build).
 */
internal class PaymentLinkFlow(
  val scheduler: Scheduler,
  val paymentLinkCreator: PaymentLinkRequester,
  val kind: Int) : Function1<Any, Any> {

  /**
   * The when has only an else branch, so any kind reads t as the triple.
   */
  override fun invoke(t: Any): Any {
    return when (kind) {
      else -> {
        val (generateContractPaymentLinkParams, uri2, contractId) = t as Triple<GenerateContractPaymentLinkParams, ValueHolder<Any>, Long>
        // When no value is held, no request is sent, and the timer runs on the injected scheduler.
        if (uri2.value == null) {
          SingleMap(Single.timer(1L, TimeUnit.SECONDS, this.scheduler), DbMappingFunction(ContractChargeLambda(15), 29))
            .subscribeOn(scheduler)
        } else {
          val value = uri2.value!!
          // Rebuilds the params as GeneratePaymentLinkParams and keeps only clubId, callbackUrl
          // and contractChargesIds.
          val updatedParams = GeneratePaymentLinkParams(generateContractPaymentLinkParams.clubId, generateContractPaymentLinkParams.callbackUrl, generateContractPaymentLinkParams.contractChargesIds)
          val single = paymentLinkCreator.invoke(value, updatedParams)
          // The original params and contractId go to ActionDispatcher for mapping. The
          // onErrorReturn function wraps any Throwable in CodedFailure, so subscribers see a
          // success value. The null argument is the fallback value, which is unused because a
          // function is given.
          SingleOnErrorReturn(SingleMap(single as Single<Any>, ContractMapperAdapter(ActionDispatcher(7, generateContractPaymentLinkParams, contractId), 0)), IndexedFunction(4) { CodedFailure(it as Throwable) }, null)
        }
      }

    }
  }
}
