/*
 * Builds the rate-class screen by inflating its layout and binding the list, refresh control and
 * toolbar into one holder. It merges pull-to-refresh gestures and list events into its own event
 * stream. accept() then renders each incoming state into the list and the refresh indicator.
 */
package app.classes.rating

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.auth.DelegatingFunction
import app.auth.EventMapper
import holders.ViewTriple as ScreenBinding
import com.jakewharton.rxrelay2.Relay as EventSource
import events.EventSubject
import app.model.Subscriptions
import app.streams.MappedStream
import io.reactivex.Observable as Streams
import app.model.StateEventHub
import app.views.ViewFinder
import app.trainer3.setTitleRes as bindTitle
import app.views.inflate
import app.widgets.ViewEventSource
import com.talsatro.perfectgym.classes.rating.RateClassActivity
import com.talsatro.perfectgym.classes.rating.RateClassList
import com.talsatro.perfectgym.data.ClassRating
import com.google.android.material.appbar.AppBarLayout
import com.perfectgym.perfectgymgo2.oktopus.R

internal class RateClassView(activity: RateClassActivity) :
        ConstraintLayout(activity, null),
        StateEventHub {
    override val eventS: EventSource<Any> = EventSubject()

    /**
     * Holds the list first, the refresh layout second and the toolbar third; accept() and the
     * toolbar getter cast by that order.
     */
    val views: ScreenBinding

    init {
        inflate(R.layout.class_rate_screen, attachToRoot = true)

        // Fails construction at once, naming the missing resource, instead of leaving a null view
        // for later calls.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        // The app bar is looked up only to require that it exists; the result is not kept.
        ViewFinder.findView<AppBarLayout>(this, R.id.appBarLayout) ?: missingView(R.id.appBarLayout)
        val list = ViewFinder.findView<RateClassList>(this, R.id.rateClassList)
            ?: missingView(R.id.rateClassList)
        val refresh = ViewFinder.findView<SwipeRefreshLayout>(this, R.id.rateClassSwipeToRefresh)
            ?: missingView(R.id.rateClassSwipeToRefresh)
        val toolbar = ViewFinder.findView<Toolbar>(this, R.id.toolbar) ?: missingView(R.id.toolbar)

        views = ScreenBinding(list, refresh, toolbar, 17)
        toolbar.bindTitle(R.string.android_rating_title)

        // Forwards refresh gestures and list events into this view's event stream.
        val refreshes = ViewEventSource(1, refresh)
        val mapper = EventMapper(14)
        val refreshEvents = DelegatingFunction(28, mapper)
        // Refresh gestures are mapped before being merged with the list's own events, and
        // everything goes to eventS.
        Subscriptions.forwardTo(Streams.merge(MappedStream(refreshes, refreshEvents, 3), list.eventS), eventS)
    }

    override fun accept(value: Any?) {
        // A null state clears the list input and stops the refresh spinner. Otherwise the spinner
        // follows isOverlappingMonth.
        val state = value as OverlappingEvent<ClassRating>?
        val views = this.views
        (views.first as RateClassList).accept(state)
        (views.second as SwipeRefreshLayout).isRefreshing = state?.isOverlappingMonth ?: false
    }

    val toolbar: Toolbar get() = views.third as Toolbar
}
