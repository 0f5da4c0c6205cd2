/*
 * Builds the club-filter screen from a layout and links its three checkable rows to an outgoing
 * event stream and an incoming state. On construction it inflates the layout, requires each named
 * child view, titles the toolbar and stores the rows in a binding. It then merges the rows' events
 * into ChooseClubs events pushed into eventS. accept works in the other direction: given a State,
 * it checks the row matching the state's filter and unchecks the other two.
 */
package norsalia

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.jakewharton.rxrelay2.Relay as EventSource
import events.EventSubject
import app.model.StateEventHub
import io.reactivex.Observable as Observable2
import app.support.RxExtensions
import app.trainer3.ViewLookup
import app.trainer3.inflate2
import app.trainer3.setTitleRes
import app.views.ChangePasswordBinding
import com.talsatro.perfectgym.clubs.filter.NorsaLiaActivity
import com.talsatro.perfectgym.data.NorsaLiaType
import com.talsatro.perfectgym.widget.ItemCheckable
import com.google.android.material.appbar.AppBarLayout
import com.perfectgym.perfectgymgo2.oktopus.R

internal class NorsaLiaView(activity: NorsaLiaActivity) :
    CoordinatorLayout(
        activity, null
    ),
    StateEventHub {

    /**
     * Each filter pick is pushed here as a ChooseClubs event by the subscription set up in init.
     */
    override val eventS: EventSource<Any> = EventSubject()
    private val views: ChangePasswordBinding

    init {
        inflate2(
            this,
            R.layout.clubs_filter_screen,
            true
        )
        // The app bar is looked up only to check it exists. Construction throws
        // NullPointerException naming the resource if this or any other required view is absent.
        ViewLookup.findChildViewById(this, R.id.appBarLayout) as AppBarLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                getResources().getResourceName(R.id.appBarLayout)
            ))
        val norsaLiaAllClubs =
            ViewLookup.findChildViewById(this, R.id.norsaLiaAllClubs) as ItemCheckable?
                ?: throw NullPointerException("Missing required view with ID: ".plus(
                    getResources().getResourceName(R.id.norsaLiaAllClubs)
                ))
        val norsaLiaFavouriteClubs =
            ViewLookup.findChildViewById(this, R.id.norsaLiaFavouriteClubs) as ItemCheckable?
                ?: throw NullPointerException("Missing required view with ID: ".plus(
                    getResources().getResourceName(R.id.norsaLiaFavouriteClubs)
                ))
        val norsaLiaMyMembership =
            ViewLookup.findChildViewById(this, R.id.norsaLiaMyMembership) as ItemCheckable?
                ?: throw NullPointerException("Missing required view with ID: ".plus(
                    getResources().getResourceName(R.id.norsaLiaMyMembership)
                ))
        val toolbar = ViewLookup.findChildViewById(this, R.id.toolbar) as Toolbar?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                getResources().getResourceName(R.id.toolbar)
            ))
        // The rows and the toolbar are kept in the binding so that accept and getToolbar can reach
        // them after init.
        this.views = ChangePasswordBinding(
            norsaLiaAllClubs,
            norsaLiaFavouriteClubs,
            norsaLiaMyMembership,
            toolbar,
            9
        )
        // This call must come after views is assigned, because getToolbar reads the toolbar from
        // the binding.
        getToolbar().let { toolbar ->
            setTitleRes(
                toolbar, R.string.android_clubs_filter_title
            )
        }
        // Each row's events map to that row's own filter, so any event from the favourites row
        // yields FAVOURITES regardless of its content.
        val filterChanges = Observable2.merge(
            norsaLiaAllClubs.eventS.map { NorsaLiaType.ALL_CLUBS },
            norsaLiaMyMembership.eventS.map { NorsaLiaType.MY_MEMBERSHIP },
            norsaLiaFavouriteClubs.eventS.map { NorsaLiaType.FAVOURITES }
        )
        // Wraps each filter in ChooseClubs and feeds it into eventS.
        RxExtensions.subscribeWith(
            filterChanges.map(
                { filter: Any -> ChooseClubs(filter as NorsaLiaType) }
            ),
            eventS
        )
    }

    /**
     * Example: a FAVOURITES filter checks only the favourites row. A null state unchecks all three
     * rows, because state?.filter is then null and no comparison matches.
     */
    override fun accept(value: Any?) {
        val state = value as State?
        (this.views.allClubs as ItemCheckable).checked = (
            state?.filter == NorsaLiaType.ALL_CLUBS
        )
        (this.views.myMembership as ItemCheckable).checked = (
            state?.filter == NorsaLiaType.MY_MEMBERSHIP
        )
        (this.views.favourites as ItemCheckable).checked = (
            state?.filter == NorsaLiaType.FAVOURITES
        )
    }

    /**
     * Valid only once views is set in init; calling it earlier would read an uninitialized field.
     */
    fun getToolbar(): Toolbar = this.views.toolbar as Toolbar
}
