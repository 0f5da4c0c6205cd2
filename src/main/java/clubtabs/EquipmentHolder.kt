/*
 * Binds an equipment row from an untyped item, which must be an Equipment.
 */
package clubtabs

import android.view.View
import android.widget.TextView
import app.support.BindableViewHolder
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.data.Equipment

/** A piece of the club's equipment on its about tab: its name and how many the club has. */
class EquipmentHolder(view: View) : BindableViewHolder(view) {

    override fun bind(item: Any) {
        // An item of any other type throws ClassCastException here.
        val equipment = item as Equipment
        itemView.requireViewById<TextView>(R.id.equipmentName).text = equipment.name
        // The quantity is shown as plain digits with no locale formatting, e.g. 12 becomes "12".
        itemView.requireViewById<TextView>(R.id.equipmentQuantity).text = equipment.quantity.toString()
    }
}
