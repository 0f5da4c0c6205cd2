package app.quasarel

import android.content.Context
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.bindings.ClubItemBinding
import com.jakewharton.rxrelay2.Relay as EventSource
import events.EventSubject
import app.mapping2.FunctionDispatcher
import app.model.StateEventHub
import app.operators.ObservableMap
import app.support.RxExtensions
import app.trainer3.ViewBindingUtils
import app.trainer3.inflate2
import app.trainer3.setTitleRes
import com.talsatro.perfectgym.clubs.ClubListView
import com.google.android.material.appbar.AppBarLayout
import com.perfectgym.perfectgymgo2.oktopus.R

/**
 * A view that shows the clubs available for filtering, and re-sends its list's events as its own.
 */
class FilterClubView(context: Context) : ConstraintLayout(context, null), StateEventHub<ClubListState> {
    override val eventS: EventSource = EventSubject()

    @JvmField
    val binding: ClubItemBinding = inflate()

    val toolbar: Toolbar
        get() = binding.second as Toolbar

    /**
     * A null state passes a null list to the club list view.
     */
    override fun accept(state: ClubListState?) {
        (binding.first as ClubListView).setClubs(state?.clubItems)
    }

    private fun inflate(): ClubItemBinding {
        // The layout has to be attached to this view first so that the child lookups below can
        // find its views.
        this.inflate2(R.layout.filter_club_screen, true)
        // The id is reassigned before each lookup, so if one fails, the error names the view that
        // was missing.
        var id = R.id.appBarLayout
        if (ViewBindingUtils.findChildViewById(this, id) as AppBarLayout? != null) {
            id = R.id.clubListView
            val clubListView = ViewBindingUtils.findChildViewById(this, id) as ClubListView?
            if (clubListView != null) {
                id = R.id.toolbar
                val toolbar = ViewBindingUtils.findChildViewById(this, id) as Toolbar?
                if (toolbar != null) {
                    val binding = ClubItemBinding(26, clubListView, toolbar)
                    toolbar.setTitleRes(R.string.android_products_filter_available_clubs)
                    // Forwards the club list's events, mapped, to this view's events.
                    RxExtensions.forward(
                        ObservableMap(clubListView.eventS, FunctionDispatcher(EventMapper(1), 15), 3),
                        eventS
                    )
                    return binding
                }
            }
        }
        // Reached only when one of the three views is missing; it reports the first one not found.
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
