/*
 * Looks up a company row's logo and name views once, through bind. A missing id throws at
 * construction.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.perfectgym.perfectgymgo2.oktopus.R

/** The views of company_item_view.xml: a company's logo and name. */
class CompanyItemViewBinding private constructor(val root: View) {
    val imageView: ImageView = root.requireViewById(R.id.imageView)
    val textView: TextView = root.requireViewById(R.id.textView)

    companion object {
        @JvmStatic
        fun bind(view: View) = CompanyItemViewBinding(view)
    }
}
