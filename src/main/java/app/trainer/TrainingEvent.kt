package app.trainer

/**
 * Event of the trainer screen taken from its availability tab (SelectDay, SelectSlot).
 */
internal abstract class TrainingEvent
