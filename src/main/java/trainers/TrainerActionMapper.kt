/*
 * Turns a Unit click signal into an event carrying the trainer's id, with the event type picked by
 * kind.
 */
package trainers

import com.talsatro.perfectgym.data.TrainerItem
import selection.TrainerSelected

class TrainerActionMapper(val item: TrainerItem, val kind: Int) : (Unit) -> Any {
    override fun invoke(value: Unit): Any =
        when (kind) {
            // Kind 0 yields ClickEvent; every other kind value yields TrainerSelected.
            0 -> ClickEvent(item.id)
            else -> TrainerSelected(item.id)
        }
}
