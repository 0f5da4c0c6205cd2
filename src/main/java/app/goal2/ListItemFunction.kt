/*
 * Gives the integration details list its row functions. Kind 9 takes a parent ViewGroup and
 * inflates a detached activity configuration row tied to the details view held in value. Every
 * other kind ignores its input and wraps value, an ActivityConfiguration, in a ListItem.
 */
package app.goal2

import android.view.LayoutInflater
import android.view.ViewGroup
import com.perfectgym.perfectgymgo2.oktopus.R
import integration.details.ActivityConfigurationViewHolder
import integration.details.IntegrationDetailsView
import integration.details.ListItem
import com.talsatro.perfectgym.data.ActivityConfiguration

/**
 * The integration details screen's row functions; kind picks one: 9 makes an activity configuration
 * row for the screen, 10 turns a tap on the row into the row's event.
 */
class ListItemFunction(private val kind: Int, private val value: Any) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = when (kind) {
        9 -> (input as ViewGroup).let {
            ActivityConfigurationViewHolder(value as IntegrationDetailsView,
                LayoutInflater.from(it.context).inflate(R.layout.activity_configuration_item, it, false))
        }
        else -> ListItem(value as ActivityConfiguration)
    }
}
