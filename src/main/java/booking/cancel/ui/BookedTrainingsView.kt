/*
 * Screen listing booked trainings under day headers, with a book button, pull-to-refresh and a
 * cancel-booking dialog. Construction inflates the layout and resolves the required views into a
 * binding. It also wires button clicks, refreshes and dialog results into eventS, where callers
 * observe them. State flows the other way, through accept: each State is flattened into DayItem
 * and BookedTorreRexItem rows, and the dialog controller gets the cancelling state. The list,
 * empty group, refresh spinner and button text are then refreshed together. Row holders push their
 * own cancel events into the same eventS.
 */
package booking.cancel.ui

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.quanovio.legacyCreateAdapter
import app.quanovio.legacySetUpFor
import app.quanovio.legacyUpdateTo
import app.common.RetrofitImpl
import app.model.StateEventHub
import app.model.AppProviders.getString as get
import galridex.dialog.GalriDexDialogController
import app.support.subscribeWith
import app.trainer3.ViewFinder
import app.views.inflate
import app.trainer3.setTitleRes
import app.trainer3.throttledClicks
import app.trainer3.throttledRefreshes
import app.training.IdlePtCancelState
import com.talsatro.perfectgym.bottombar.BottomNavigationBar
import com.google.android.material.appbar.AppBarLayout
import com.perfectgym.perfectgymgo2.oktopus.R
import events.EventSubject
import ui.dialog.BookingDialogEvent

class BookedTrainingsView(context: Context) : ConstraintLayout(context, null), StateEventHub {

    override val eventS = EventSubject<Any>()
    private val adapter = GalriDexDialogController(context, 1)
    /**
     * These rows back the recycler. They are replaced on every accept and read by
     * getBookingButtonText.
     */
    val items = mutableListOf<ListItem>()

    val binding = run {
        inflate(R.layout.booked_trainings_screen, attachToRoot = true)
        // Only checked for presence, the binding does not keep it.
        requireChild<AppBarLayout>(R.id.appBarLayout)
        val bookTrainingButton = requireChild<Button>(R.id.bookTrainingButton)
        val bookedTrainingsList = requireChild<RecyclerView>(R.id.bookedTrainingsList)
        val swipeToRefresh = requireChild<SwipeRefreshLayout>(R.id.bookedTrainingsSwipeToRefresh)
        val bottomNavigation = requireChild<BottomNavigationBar>(R.id.bottomNavigation)
        requireChild<TextView>(R.id.emptyListDescription)
        val emptyListGroup = requireChild<Group>(R.id.emptyListGroup)
        requireChild<ImageView>(R.id.emptyListImage)
        requireChild<TextView>(R.id.emptyListTitle)
        val toolbar = requireChild<Toolbar>(R.id.toolbar)
        RetrofitImpl(
                bookTrainingButton,
                bookedTrainingsList,
                swipeToRefresh,
                bottomNavigation,
                emptyListGroup,
                toolbar)
    }

    init {
        with(binding) {
            toolbar.setTitleRes(R.string.android_booked_personal_trainings_screen_title)
            // Each holder gets this view so that its cancel clicks reach eventS and it can use
            // this context.
            binding.recycler.adapter = legacyCreateAdapter(items, true) { itemView: View ->
                BookedTrainingViewHolder(this@BookedTrainingsView, itemView)
            }
            binding.recycler.legacySetUpFor()
            bookButton.throttledClicks()
                    .map { BookClickEvent }
                    .subscribeWith(eventS)
            swipeRefresh.throttledRefreshes()
                    .map { PulledToRefreshEvent }
                    .subscribeWith(eventS)
            // Only BookingDialogEvent.Confirm yields ClosedEvent(true); every other dialog event
            // yields ClosedEvent(false).
            adapter.eventS.map { ClosedEvent(it == BookingDialogEvent.Confirm) }.subscribeWith(eventS)
        }
    }

    private fun getBookingButtonText(): String {
        val stringId = if (items.isEmpty()) {
            R.string.android_booked_trainings_book_training_empty_list
        } else {
            R.string.android_booked_trainings_book_training
        }
        return get(stringId)
    }

    override fun accept(stateValue: Any?) {
        // A value of another type throws a cast exception here, while null is handled as an empty
        // screen.
        val state = stateValue as State?
        with(binding) {
            // Null resets the screen: no rows, the empty group shown, the spinner stopped and the
            // dialog returned to IdlePtCancelState.
            if (state == null) {
                items.legacyUpdateTo(emptyList())
                binding.recycler.adapter?.notifyDataSetChanged()
                recycler.isVisible = items.isNotEmpty()
                group.isVisible = items.isEmpty()
                bookButton.text = getBookingButtonText()
                swipeRefresh.isRefreshing = false
                adapter.accept(IdlePtCancelState)
                return
            }
            val (bookedTrainings, today, cancellingFlowState, isBusy) = state
            val newItems = mutableListOf<ListItem>()
            bookedTrainings.forEachIndexed { position, training ->
                // A day header starts every run of trainings on the same date.
                if (position == 0 || bookedTrainings[position - 1].date() != training.date()) {
                    newItems += DayItem(training.date(), when {
                        today == training.date() -> get(R.string.glossary_today)
                        // If today is day 10 and the training falls on day 11, minusDays(1) gives
                        // day 10, which matches today, so the header says tomorrow.
                        today == training.date().minusDays(1) -> get(R.string.glossary_tomorrow)
                        else -> training.dayOfWeek()
                    }, training.localizedDate())
                }
                newItems += BookedTorreRexItem(training.date(), training)
            }
            // Items are updated before notifyDataSetChanged because this is the list given to the
            // adapter factory in init, so the redraw reads the new rows.
            items legacyUpdateTo newItems
            adapter.accept(cancellingFlowState)
            binding.recycler.adapter?.notifyDataSetChanged()
            swipeRefresh.isRefreshing = isBusy
            recycler.isVisible = items.isNotEmpty()
            group.isVisible = items.isEmpty()
            // This must come after the update, since getBookingButtonText picks its string from
            // whether items is empty.
            bookButton.text = getBookingButtonText()
        }
    }

    /**
     * Exposes the bottom bar so callers can work with it without reaching into the binding.
     */
    val bottomNavigation: BottomNavigationBar get() = binding.bottomNavigation
}

@Suppress("UNCHECKED_CAST")
private fun <T : View> View.requireChild(id: Int): T =
        ViewFinder.findChildViewById(this, id) as T?
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")
