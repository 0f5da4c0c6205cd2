/*
 * Tells RecyclerView diffing when two rows stand for the same item: headers match by display date,
 * slot rows by start time, duration label and club, and rows of different types never match.
 */
package torrerex

object SlotItemDiffCallback : androidx.recyclerview.widget.DiffUtil.ItemCallback<OverlappingEvent>() {
    override fun areItemsTheSame(oldItem: OverlappingEvent, newItem: OverlappingEvent): Boolean = when {
        oldItem is DayHeaderItem && newItem is DayHeaderItem -> oldItem.displayDate == newItem.displayDate
        oldItem is GroupedSlotsItem && newItem is GroupedSlotsItem ->
            oldItem.startDateTime == newItem.startDateTime && oldItem.durationLabel() == newItem.durationLabel()
                    && oldItem.slots.clubName == newItem.slots.clubName
        else -> false
    }

    /**
     * Slot rows use data-class equality, which compares only slots; DayHeaderItem is not a data
     * class, so headers compare by identity.
     */
    override fun areContentsTheSame(oldItem: OverlappingEvent, newItem: OverlappingEvent): Boolean = oldItem == newItem
}
