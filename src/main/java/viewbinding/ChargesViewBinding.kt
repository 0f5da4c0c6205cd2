/*
 * Inflates the charges banner, adds it to the parent at once and looks up every child view a
 * single time. requireViewById throws IllegalArgumentException during construction if any id is
 * missing from the layout.
 */
package viewbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.perfectgym.perfectgymgo2.oktopus.R

/** View binding of layout/charges_view.xml (a contract's charges banner, com.talsatro.perfectgym.widget.ChargesView). */
class ChargesViewBinding private constructor(val root: View) {
    val chargePaymentHeader: TextView = root.requireViewById(R.id.chargePaymentHeader)
    val chargePaymentText: TextView = root.requireViewById(R.id.chargePaymentText)
    val chargePaymentButton: Button = root.requireViewById(R.id.chargePaymentButton)
    val chargePaymentInProgressLay: View = root.requireViewById(R.id.chargePaymentInProgressLay)
    val chargePaymentFailureLay: View = root.requireViewById(R.id.chargePaymentFailureLay)
    val chargePaymentDismissButton: Button = root.requireViewById(R.id.chargePaymentDismissButton)
    val chargePaymentRetryButton: Button = root.requireViewById(R.id.chargePaymentRetryButton)
    val chargePaymentSuccessLay: View = root.requireViewById(R.id.chargePaymentSuccessLay)

    companion object {
        // attachToRoot is false, so inflate returns the banner itself rather than the parent.
        // addView then attaches it by hand, which makes root the banner.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup) =
            ChargesViewBinding(inflater.inflate(R.layout.charges_view, parent, false).also { parent.addView(it) })
    }
}
