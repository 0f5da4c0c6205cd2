package app.classes

import app.classes2.ClassDetailsState
import app.support.Identifiable
import com.talsatro.perfectgym.home.tiles.UpcomingClassesEvent

data class UpcomingClassesItem(
    val classesId: Long,
    val boxState: ClassDetailsState?
) : Identifiable {
    /**
     * The id for Identifiable comes from classesId, so two items with equal classesId share an id.
     */
    override val id: Long get() = classesId

    /** What a tap on the item's box sends. */
    val clickEvent: UpcomingClassesEvent get() = UpcomingClassesEvent.ClassClick
}
