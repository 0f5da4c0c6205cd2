/*
 * Maps one value to an event, with the mapping chosen by the id fixed at construction: 4 gives
 * RefreshBoughtProducts, 5 a RetryPayment from the action's id and name, 6 a DismissPayment from
 * the action's id, and any other id runs the value through ClassFilters as a class-tag list.
 */
package app.auth

// The kinds of the R8-merged app.auth.EventMapper that no caller in the build picks (bought products,
// payments: their classes are out of the build), moved out unchanged; a kind goes back when its
// classes build.

import app.quanovio.ClassFilters
import app.support.ClassTagType
import app.products.DismissPayment
import app.products.RefreshBoughtProducts
import app.products.RetryPayment
import app.purchases.DismissPaymentAction
import app.purchases.RetryPaymentAction

internal class EventMapperRest(private val `$id`:Int) : (Any) -> Any {
  override fun invoke(value:Any):Any = when (`$id` ) {
    4 -> {
      value as Unit
      RefreshBoughtProducts
    }
    5 -> (value as RetryPaymentAction).let { RetryPayment(it.id, it.name) }
    6 -> DismissPayment((value as DismissPaymentAction).id)
    else -> ClassFilters.invoke(value as List<ClassTagType>)
  }
}
