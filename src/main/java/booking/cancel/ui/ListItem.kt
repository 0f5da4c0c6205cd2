package booking.cancel.ui

/** A row of the booked trainings list: the list item with an id that the participants list uses too. */
typealias ListItem = classes.participants.ListItem
