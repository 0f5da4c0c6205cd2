/*
 * Event carrying the QuanoVio whose details were chosen.
 */
package app.classes.list

import com.talsatro.perfectgym.data.QuanoVio

data class ChooseDetails(val classes: QuanoVio) : Event()
