package rh

/** The perfect score levels tab's state: the tab lists the fixed levels, so its state carries nothing. */
object LevelsTabState
