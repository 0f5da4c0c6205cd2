/*
 * Holds one entry of opening hours: two flags and optional from and until times.
 */
package app.mapping

data class OpeningHoursItem(
  val isOpen247: Boolean,
  val isClosed: Boolean,
  val openFrom: String?,
  val openUntil: String?
) {
  companion object {
    /**
     * Copies every field but forces openUntil to "24:00", even when the entry is closed.
     */
    fun withOpenUntilMidnight(openingHoursItem: OpeningHoursItem): OpeningHoursItem =
      OpeningHoursItem(openingHoursItem.isOpen247, openingHoursItem.isClosed, openingHoursItem.openFrom, "24:00")
  }
}
