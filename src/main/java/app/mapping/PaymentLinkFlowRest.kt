// PaymentLinkFlow's kinds 0 and 1 (products payment links), moved here unchanged: their only caller,
// app/mapping/FunctionPredicateAdapter, is out (PaymentsAppModel requests product payment links itself), and
// FilterEvent and ListItem of app.mapping and the library forms they use (qg, fh, ah) exist nowhere.
package app.mapping

import app.mapping.PerfectGymApiBridge as PaymentLinkRequester
import app.support.ValueHolder
import com.talsatro.perfectgym.entitiesendpoint.requests.GeneratePaymentLinkParams
import com.talsatro.perfectgym.entitiesendpoint.requests.GenerateProductsPaymentLinkParams
import qg.o_2
import qg.p_2
import java.util.concurrent.TimeUnit

internal class PaymentLinkFlowRest(
  val scheduler: o_2,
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
      // The other kinds, and the default, are in PaymentLinkFlow.
      else -> throw IllegalArgumentException("PaymentLinkFlow kind $kind is not one of these")
    }
  }
}
