package app.mapping

/** The payment page that a generated payment link opens. */
data class PaymentLinkResult(val paymentUrl: String)
