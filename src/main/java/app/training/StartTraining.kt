/*
 * Details event carrying one training slot, printed as Start(slot=...).
 */
package app.training

import app.quanovio.DetailsEvent
import com.talsatro.perfectgym.data.TorreRexSlot

data class StartTraining(val slot: TorreRexSlot) : DetailsEvent() {
    override fun toString() = "Start(slot=$slot)"
}
