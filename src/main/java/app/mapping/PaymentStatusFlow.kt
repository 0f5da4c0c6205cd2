/*
 * Looks up a payment through paymentService and passes the result, with CompleteUpdateCallable(0),
 * to ah.l_2. Kind 0 takes the id as a String. Any other kind reads paymentId from a ContractEntry
 * that holds a ProductPaymentStatus.
 */
package app.mapping

import app.model.requests.ContractEntry
import com.talsatro.perfectgym.data.ProductPaymentStatus

internal class PaymentStatusFlow(val paymentService: DbApiForwarder, val kind: Int) : Function1<Any, Any> {

  override fun invoke(t: Any): Any {
    when(kind) {
      0 -> {
        val orUuid = t as String
        return ah.l_2(paymentService.invoke(orUuid), CompleteUpdateCallable(0), null, 0)
      }
      else -> {
        val paymentStatus = (t as ContractEntry<*>).value as ProductPaymentStatus
        return ah.l_2(this.paymentService.invoke(paymentStatus.paymentId), CompleteUpdateCallable(0), null, 0)
      }
    }
  }
}
