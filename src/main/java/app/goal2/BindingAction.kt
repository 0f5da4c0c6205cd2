/*
 * Turns a goal wizard view action into an event by reading the binding's fields at call time. Kind
 * 0 builds SetGoal from the target text and the name text exactly as typed, without checking them.
 * Any other kind throws.
 */
package app.goal2

import app.binding.GoalWizardBinding

/**
 * The goal wizard screen's view actions; kind 0 (the only one the screen makes): a "set goal" tap
 * becomes a SetGoal with the target and name typed on the details step.
 */
class BindingAction(private val kind: Int, private val binding: GoalWizardBinding) : (Any?) -> Any {
    override fun invoke(input: Any?): Any = when (kind) {
        0 -> SetGoal(binding.goalDetailsView.targetInput.text.toString(), binding.goalDetailsView.nameInput.text.toString())
        else -> throw IllegalArgumentException("no goal wizard action $kind")
    }
}
