/*
 * Builds the trainers screen as a FrameLayout that turns user input into events and renders
 * incoming state. List clicks, club selector taps, debounced search text and swipe refreshes are
 * each mapped to an event and pushed into one EventSubject, exposed as eventS. State flows the
 * other way through acceptFs, which redraws the refresh spinner, club name, list items and empty
 * view from a TrainersState. The init block inflates the layout before calling bind, because
 * TrainersScreenBinding.bind reads the already inflated child views.
 */
package trainers

import android.content.Context
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.Toolbar

import app.lists.initRecyclerView
import app.support.RxExtensions.subscribeWith
import app.trainer3.inflate2
import app.trainer3.setTitleRes
import app.trainer3.throttledClicks
import app.trainer3.throttledRefreshes

import com.talsatro.perfectgym.bottombar.BottomNavigationBar
import com.jakewharton.rxbinding3.widget.queryTextChanges
import com.perfectgym.perfectgymgo2.oktopus.R

import e7.BoughtProductsAdapter

import databinding.TrainersScreenBinding

import com.jakewharton.rxrelay2.Relay as EventSource
import events.EventSubject

import java.util.concurrent.TimeUnit

import screens.FsScreen

class TrainersScreen(context: Context) : FrameLayout(context, null, 0), FsScreen {
    // Create views and other properties.
    val events = EventSubject<Any>()
    val adapter = BoughtProductsAdapter(context, 4)
    /**
     * Assigned once in init, after inflation, because bind needs the inflated views.
     */
    val binding: TrainersScreenBinding

    init {
        inflate2(R.layout.trainers_screen, true)
        binding = TrainersScreenBinding.bind(this)

        binding.toolbar.setTitleRes(R.string.android_trainers_screen_title)

        binding.trainersList.run {
            // The qualified this is needed because inside run, a plain adapter would refer to the
            // RecyclerView's own adapter property.
            adapter = this@TrainersScreen.adapter
            initRecyclerView(this)
        }

        // Transform data from the adapter to Event instances with a mapper.
        adapter.clicked.map { ListAction.ClickEvent(it) } subscribeWith events

        // Open the club selector on throttled clicks.
        binding.trainersClubSelectorBackground
            .throttledClicks().map { OpenClubSelectorAction } subscribeWith events

        // Debounce search query changes and forward them as ChangeQuery events.
        binding.trainersSearchView.queryTextChanges()
            .skipInitialValue()
            .debounce(300, TimeUnit.MILLISECONDS)
            .map { ChangeQuery(it.toString()) } subscribeWith events

        // Forward throttled refreshes as events.
        binding.trainersSwipeToRefresh.throttledRefreshes().map { ListAction.Refreshed } subscribeWith events
    }

    override fun acceptFs(value: Any?) {
        // A null value is accepted and shown as an idle screen with no club name and an empty
        // list.
        val state = value as TrainersState?
        binding.trainersSwipeToRefresh.isRefreshing = state?.isBusy == true
        binding.trainersClubName.text = state?.selectedClub?.name
        val trainers = state?.trainers ?: emptyList()
        adapter.setItems(trainers)
        // For example, zero trainers hides the list (GONE) and shows the empty group, while one or
        // more trainers does the reverse.
        val isEmpty = trainers.isEmpty()
        binding.trainersList.visibility = if (!isEmpty) View.VISIBLE else View.GONE
        binding.emptyTrainersGroup.visibility = if (!isEmpty) View.GONE else View.VISIBLE
    }

    /**
     * Exposes the bound views so callers outside the screen can reach them without the binding.
     */
    val toolbar: Toolbar get() = binding.toolbar
    val bottomNavigation: BottomNavigationBar get() = binding.bottomNavigation

    override val eventS: EventSource<Any> get() = events
}
