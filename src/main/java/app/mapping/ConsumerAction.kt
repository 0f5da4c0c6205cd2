package app.mapping

import java.util.List as ListFactory
import io.reactivex.functions.Consumer
import app.goal2.GoalData
import util.RxUtils as RelayUtils
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.CatalogItem
import java.util.ArrayDeque

// What the actions push into: a relay of the screen's state.
private typealias EventConsumer = Consumer<Any>

class ConsumerAction(val consumer: EventConsumer, val kind: Int) : (Any) -> Any, Consumer<Any> {

    override fun accept(value: Any) {
        invoke(value)
    }

    /**
     * Whichever branch runs, the result is always Unit.
     */
    override fun invoke(o: Any): Any {
        when (kind) {
            0 -> RelayUtils.emit(consumer, o as Set<*>)
            1 -> {
                o as AppEvent.User.Goal.Create
                // The wizard starts over with empty data (31 was the R8 mask of all five defaults).
                val goal = GoalData()
                consumer.accept(goal)
            }
            else -> {
                val category = o as CatalogItem.Category
                // The category id becomes the only element of a new deque.
                val deque = ArrayDeque(ListFactory.of(category.id))
                RelayUtils.emit(consumer, deque)
            }
        }
        return Unit
    }
}
