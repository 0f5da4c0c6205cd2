/*
 * Action to retry a payment, naming both the product and payment.
 */
package app.products

data class RetryPayment(val productId: Long, val paymentId: String) : ProductsAction()
