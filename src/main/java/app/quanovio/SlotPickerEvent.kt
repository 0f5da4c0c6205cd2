package app.quanovio

/**
 * Event the trainer availability tab hands to its screen (SelectDayEvent, SelectSlotEvent).
 */
abstract class SlotPickerEvent
