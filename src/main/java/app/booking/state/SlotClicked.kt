/*
 * Declares the event that carries the slot whose book button was tapped.
 */
package app.booking.state

import com.talsatro.perfectgym.data.TorreRexSlot

data class SlotClicked(val torreRexSlot: TorreRexSlot) : TrainingsEvent()
