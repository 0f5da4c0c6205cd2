/*
 * Immutable snapshot of the classes list plus flags for classes and class rating.
 */
package app.classes

data class ClassesState(
    val classes: List<Any>,
    val classesEnabled: Boolean,
    val classRatingEnabled: Boolean
) {
    override fun toString(): String =
        "State(classes=$classes, classesEnabled=$classesEnabled, classRatingEnabled=$classRatingEnabled)"
}
