/*
 * Creates the goal wizard's choice rows. Each call inflates a detached TextView row. Binding a row
 * sets its text from the item's name resource and adds a click listener that pushes the choice
 * into the screen's eventSubject.
 */
package app.goal2

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.support.BindableViewHolder
import app.trainer3.inflate2
import com.talsatro.perfectgym.data.ActivityType
import com.talsatro.perfectgym.data.GoalType
import com.perfectgym.perfectgymgo2.oktopus.R

/**
 * Makes the goal wizard's choice rows: kind 0 a goal type's row, kind 1 a distance activity's row; a
 * tapped row sends its choice into the screen's events.
 */
class ClassHeader(private val screen: GoalWizardScreen, private val kind: Int) : (ViewGroup) -> Any? {
    override fun invoke(parent: ViewGroup): Any? = ChoiceHolder(parent.inflate2(R.layout.goal_wizard_choice_item, false))

    private inner class ChoiceHolder(view: View) : BindableViewHolder(view) {
        override fun bind(obj: Any?) {
            // The kind picks the event type, so an item that is not a GoalType under kind 0, or
            // not an ActivityType under kind 1, throws a ClassCastException here.
            val choice: Callback = if (kind == 0) GoalTypeEvent(obj as GoalType) else ActivityTypeEvent(obj as ActivityType)
            (itemView as TextView).setText(if (obj is GoalType) obj.nameRes else (obj as ActivityType).nameRes)
            itemView.setOnClickListener { screen.eventSubject.accept(choice) }
        }
    }
}
