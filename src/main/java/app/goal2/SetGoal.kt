/*
 * A goal action that carries both the target and the name as raw strings.
 */
package app.goal2

data class SetGoal(val target: String, val name: String) : GoalAction()
