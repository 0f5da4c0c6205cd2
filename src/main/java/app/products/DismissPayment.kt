/*
 * Action asking to dismiss the payment with the given id.
 */
package app.products

data class DismissPayment(val paymentId: String) : ProductsAction()
