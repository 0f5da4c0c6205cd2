/*
 * Shows a club list under a toolbar. Building the view inflates a layout into itself, finds the
 * app bar, club list and toolbar, sets the toolbar title, and maps the club list's events through
 * EventMapper(1) into this view's own eventS. New state comes in through accept(), which passes
 * the club items to the club list view.
 */
package app.quasarel

import android.content.Context
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import a0.ClubItemBinding
import com.jakewharton.rxrelay2.Relay as EventSource
import events.EventSubject
import app.quasarel.EventMapper as FunctionDispatcher
import app.model.StateEventHub
import io.reactivex.Observable
import app.support.RxExtensions
import androidx.viewbinding.ViewBindings as ViewBindingUtils
import app.trainer3.inflate2
import app.trainer3.setTitleRes
import com.talsatro.perfectgym.clubs.ClubListView
import com.google.android.material.appbar.AppBarLayout
import com.perfectgym.perfectgymgo2.oktopus.R

class FilterClubView(context: Context) : ConstraintLayout(context, null), StateEventHub {
    /**
     * Declared before binding so it is already set when inflate() subscribes to it, because
     * property initializers run in declaration order.
     */
    override val eventS: EventSource<Any> = EventSubject()

    @JvmField
    val binding: ClubItemBinding = inflate()

    /**
     * Reads the toolbar from the binding's second slot.
     */
    val toolbar: Toolbar
        get() = binding.second as Toolbar

    /**
     * A null state passes a null list to setClubs; a state of any other type throws
     * ClassCastException.
     */
    override fun accept(state: Any?) {
        (binding.first as ClubListView).setClubs((state as ClubListState?)?.clubItems)
    }

    private fun inflate(): ClubItemBinding {
        this.inflate2(R.layout.filter_club_screen, true)
        // id always holds the view being looked up, so the exception below names the first view
        // that is missing.
        var id = R.id.appBarLayout
        // The app bar is only checked to be present; it is not kept in the binding.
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
                    RxExtensions.subscribeWith(
                        (clubListView.eventS as Observable<Any>).map { FunctionDispatcher(1)(it) },
                        eventS
                    )
                    return binding
                }
            }
        }
        // Reached only when one of the three required views is missing from the inflated layout.
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
