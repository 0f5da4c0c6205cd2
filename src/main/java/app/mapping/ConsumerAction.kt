package app.mapping

import app.collections.ListFactory
import app.events.EventConsumer
import app.goal2.GoalData
import app.support.RelayUtils
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.CatalogItem
import java.util.ArrayDeque

class ConsumerAction(val consumer: EventConsumer, val kind: Int) : (Any) -> Any {
    /**
     * Whichever branch runs, the result is always Unit.
     */
    override fun invoke(o: Any): Any {
        when (kind) {
            0 -> RelayUtils.push(consumer, o as Set<*>)
            1 -> {
                o as AppEvent.User.Goal.Create
                // The goal starts with three null fields and the value 31.
                val goal = GoalData(null, null, null, 31)
                consumer.accept(goal)
            }
            else -> {
                val category = o as CatalogItem.Category
                // The category id becomes the only element of a new deque.
                val deque = ArrayDeque(ListFactory.of(category.id))
                RelayUtils.push(consumer, deque)
            }
        }
        return Unit
    }
}
