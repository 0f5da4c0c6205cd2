/*
 * Binds one contract row. At construction the holder checks that its layout has the arrow, name
 * and separator views, and builds a binding from the root and the name view. It also turns
 * throttled taps into ContractClick events on the adapter's shared items stream. bind records the
 * contract id that those events carry and fills in the name and the accessibility text.
 */
package e7

import a0.ClubItemBinding
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.perfectgym.perfectgymgo2.oktopus.R
import app.trainer3.ViewLookup
import app.trainer3.setContentDescriptionDelegate
import app.trainer3.throttledClicks
import app.support.subscribeTo
import app.support.toLocalized

internal class ContractViewHolder(
        adapter: BoughtProductsAdapter,
        view: View
) : ItemViewHolder(view) {

    private val binding: ClubItemBinding

    /**
     * -1 means nothing has been bound yet; the click filter drops taps until bind sets a real id.
     */
    var contractId: Long = -1

    init {
        fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        ViewLookup.findChild(view, R.id.contractItemArrow) as ImageView? ?: missingView(R.id.contractItemArrow)
        val nameView = ViewLookup.findChild(view, R.id.contractItemName) as TextView?
                ?: missingView(R.id.contractItemName)
        ViewLookup.findChild<View>(view, R.id.contractItemSeparator) ?: missingView(R.id.contractItemSeparator)
        val layout = view as ConstraintLayout
        binding = ClubItemBinding(25, layout, nameView)

        // Clicks are forwarded only once a contract has been bound
        layout.throttledClicks()
                .filter { contractId != -1L }
                .map { ContractClick(contractId) }
                .subscribeTo(adapter.items)
    }

    override fun bind(item: ListItem) {
        (item as Contract).also {
            contractId = it.id
            // A blank or whitespace-only name shows the localized default instead, and that same
            // text goes into the content description.
            val contractName = it.name.takeUnless { name -> name.isBlank() }
                    ?: R.string.android_contract_name_default.toLocalized()

            (binding.contractItemName as TextView).text = contractName
            (binding.rootView as ConstraintLayout).setContentDescriptionDelegate(
                    R.string.android_wcag_contract_action,
                    contractName
            )
        }
    }
}
