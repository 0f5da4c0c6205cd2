/*
 * Holds the currently selected club filter, which NorsaLiaView.accept renders as checked rows.
 */
package norsalia

import com.talsatro.perfectgym.data.NorsaLiaType

internal data class State(val filter: NorsaLiaType)
