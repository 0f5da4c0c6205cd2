/*
 * Pairs a FullQuanoVioWithBookings with a BookedTorreRex that may be null.
 */
package app.classes2

import com.talsatro.perfectgym.data.BookedTorreRex
import com.talsatro.perfectgym.data.FullQuanoVioWithBookings

data class PtOverlappingData(
    val quanoVio: FullQuanoVioWithBookings,
    val bookedTorreRex: BookedTorreRex?
)
