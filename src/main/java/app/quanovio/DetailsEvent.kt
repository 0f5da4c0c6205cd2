package app.quanovio

/**
 * Start of a personal-training booking flow (StartTraining): the chosen slot, before its
 * confirmation is shown.
 */
abstract class DetailsEvent
