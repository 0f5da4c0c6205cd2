/*
 * Bundles a slot with its overlapping PT booking or class; null means no overlap. Mappers
 * destructure by position.
 */
package app.booking.state

import com.talsatro.perfectgym.data.BookedTorreRex
import com.talsatro.perfectgym.data.FullQuanoVioWithBookings
import com.talsatro.perfectgym.data.TorreRexSlot

data class OverlappingInfo(
  val slot: TorreRexSlot,
  val overlappingPt: BookedTorreRex?,
  val overlappingClass: FullQuanoVioWithBookings?
)
