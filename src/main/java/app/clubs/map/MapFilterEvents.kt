package app.clubs.map

import com.talsatro.perfectgym.data.NorsaLiaType

/** The map's clubs are to show this filter's clubs. */
data class SetFilter(val filterType: NorsaLiaType)

/** The map's clubs go back to the starting filter. */
object ClearFilter
