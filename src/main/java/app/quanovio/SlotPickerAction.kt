package app.quanovio

/**
 * Inner action of the trainer availability tab (SelectDayAction, SelectSlotAction): a day or a
 * slot picked in the calendar or in the free slots list, before the tab turns it into its event.
 */
abstract class SlotPickerAction
