/*
 * Binds a CompanyItem into a CompanyView and wires that view's event stream into the owning
 * HomeScreenView's event stream. It keeps the resulting subscription, so the next bind can hand it
 * to wg.b_2.a first.
 */
package home

import android.view.View
import app.binding.LoaderBinding
import app.support.BindableViewHolder
import com.talsatro.perfectgym.data.CompanyItem
import com.talsatro.perfectgym.db.dao.BookingInfoMapper
import com.talsatro.perfectgym.widget.CompanyView

class CompanyViewHolder(@JvmField val owner: HomeScreenView, itemView: View) : BindableViewHolder(itemView) {

    /**
     * Holds the subscription from the latest bind. It is null until the first bind and is replaced
     * each time bind runs.
     */
    @JvmField
    var pendingSubscription: eh.c2_2? = null

    @JvmField
    val binding = LoaderBinding(itemView as CompanyView)

    override fun bind(data: Any) {
        val item = data as CompanyItem
        val view = binding.view as CompanyView
        view.bind(item)
        // When bind runs again, the previous item's subscription goes to wg.b_2.a before new
        // wiring is built for this item.
        val subscription = pendingSubscription
        if (subscription != null) {
            wg.b_2.a(subscription)
        }

        // Clicks on the company view are mapped to a company event and forwarded to the owner's event stream.
        val eventS = view.eventS
        val mapper = BookingInfoMapper(24, item)
        // Kind 2 makes the wrapper's apply take the BookingInfoMapper branch for each event.
        val mapped = eh.f0_2(eventS, EventMapperWrapper(2, mapper), 3)
        val owner = this.owner
        // The wrapper's accept hands each value to this ClickHandler, and accept casts delegate
        // without looking at kind.
        val handler = ClickHandler(owner, 3)
        pendingSubscription = eh.r_2(mapped, EventMapperWrapper(3, handler), 0).J(owner.eventS, xg.c_2.e, xg.c_2.c)
    }
}
