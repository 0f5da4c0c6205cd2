package app.goal2

/** An action of the goal wizard screen. */
sealed class GoalAction
