package app.classes

import app.classes2.ClassDetailsState
import app.support.Identifiable

data class UpcomingClassesItem(
    val classesId: Long,
    val boxState: ClassDetailsState?
) : Identifiable {
    /**
     * The id for Identifiable comes from classesId, so two items with equal classesId share an id.
     */
    override val id: Long get() = classesId
}
