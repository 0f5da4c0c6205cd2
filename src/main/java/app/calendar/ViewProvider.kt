/*
 * Supplies a CompanyView text view on demand: index 0 yields textView and any other index yields
 * subtextView, read from the binding at each call.
 */
package app.calendar

import android.widget.TextView
import com.talsatro.perfectgym.widget.CompanyView

class ViewProvider(val view: CompanyView, val index: Int) : () -> TextView {
    override fun invoke(): TextView = when (index) {
        0 -> view.binding.textView
        else -> view.binding.subtextView
    }
}
