/*
 * Carries the club filter the user picked, emitted as an event by NorsaLiaView.
 */
package norsalia

import com.talsatro.perfectgym.data.NorsaLiaType

internal data class ChooseClubs(val filter: NorsaLiaType)
