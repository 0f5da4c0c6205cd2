/*
 * Defines what the trainers screen sends and how its rows are diffed; the list actions also
 * implement the factory interfaces whose companion functions turn them into app events.
 */
package trainers

import androidx.recyclerview.widget.DiffUtil
import com.talsatro.perfectgym.data.TrainerItem

/** What the trainers screen tells its model. */
abstract class ListItem

/** A click on a trainer row, with the trainer's id. */
data class ClickEvent(val trainerId: Long) : ListItem()

/** The screen's list actions: a clicked trainer, a pulled refresh. */
sealed class ListAction : ListItem() {
    data class ClickEvent(val event: Any) : ListAction(), TrainersInfoModelFactory {
        /**
         * The wrapped event has to be a top-level trainers.ClickEvent; anything else throws
         * ClassCastException when trainerId is read, not at construction.
         */
        override val trainerId get() = (event as trainers.ClickEvent).trainerId
    }

    object Refreshed : ListAction(), TrainersListModelFactory
}

/** The club selector was tapped. */
object OpenClubSelectorAction : ListItem(), TrainersFilterModelFactory

/** Trainer rows are the same when their ids are; their contents when they are equal. */
object TrainerDiffCallback : DiffUtil.ItemCallback<Any>() {
    /**
     * Both items must be TrainerItem; a row that keeps its id but changes fields counts as the
     * same row and is rebound, not removed and inserted.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = (oldItem as TrainerItem).id == (newItem as TrainerItem).id

    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
}
