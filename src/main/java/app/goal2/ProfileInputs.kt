package app.goal2

/**
 * The goal wizard's input errors, shown on the details step after a "set goal" tap: a blank name,
 * a target that is not a positive number, no tracking service chosen.
 */
data class ProfileInputs(
        val isNameMissing: Boolean = false,
        val isTargetMissing: Boolean = false,
        val isTrackingServiceMissing: Boolean = false
)
