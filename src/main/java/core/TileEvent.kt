/*
 * Defines the goal tile's two tap events, and an alias for tiles that take state and emit taps.
 */
package core

/** The goal tile's taps: on the progress (opens the goal) and on the set-goal button. */
sealed class TileEvent {
    object ProgressTilePressed : TileEvent()
    object SetGoalButtonPressed : TileEvent()
}

/** A tile that takes its state through accept and sends its taps out of eventS. */
typealias BindableView = app.model.StateEventHub
