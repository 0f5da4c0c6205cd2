/*
 * Action value that carries the id of one payment to dismiss.
 */
package app.purchases

import app.trainer3.BaseAction

data class DismissPayment(val paymentId: String) : BaseAction()
