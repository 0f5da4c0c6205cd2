/*
 * Action value that pairs a product id with the payment to retry.
 */
package app.purchases

import app.trainer3.BaseAction

data class RetryPayment(val productId: Long, val paymentId: String) : BaseAction()
