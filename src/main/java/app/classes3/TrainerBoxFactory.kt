package app.classes3

import io.reactivex.functions.Function

/** A tap on the class details' trainer box. */
object TrainerBoxClick

/** Maps the trainer box's clicks to its event (TrainerBoxClick). */
class TrainerBoxFactory : Function<Any, Any> {
    override fun apply(click: Any): Any = TrainerBoxClick
}
