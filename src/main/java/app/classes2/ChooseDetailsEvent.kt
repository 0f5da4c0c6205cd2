/*
 * Screen event that carries a chosen QuanoVio and prints a shorter custom string.
 */
package app.classes2

import app.classes3.ScreenEvent
import com.talsatro.perfectgym.data.QuanoVio

data class ChooseDetailsEvent(val details: QuanoVio): ScreenEvent() {
    override fun toString() = "ChooseDetails(details=$details)"
}
