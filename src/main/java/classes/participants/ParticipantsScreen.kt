/*
 * Builds the participants screen and acts as a StateEventHub: user actions leave through eventS,
 * and new state arrives through accept. Pull-to-refresh emits Refresh into eventS. Instagram
 * clicks from the adapter are turned into ShowInstagramProfile and emitted the same way. accept
 * passes the ClassParticipants state to the adapter, redraws the whole list and syncs the refresh
 * spinner with the state.
 */
package classes.participants

import android.content.Context
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.quanovio.AdapterBuilder
import events.EventSubject
import app.model.StateEventHub
import app.support.subscribeWith
import app.trainer3.inflateLayout
import app.trainer3.setTitleRes
import app.trainer3.throttledRefreshes
import com.perfectgym.perfectgymgo2.oktopus.R
import com.perfectgym.perfectgymgo2.oktopus.databinding.ClassesParticipantsScreenBinding

class ParticipantsScreen(context: Context) : CoordinatorLayout(context), StateEventHub {

    override val eventS = EventSubject<ParticipantsEvent>()
    private val binding: ClassesParticipantsScreenBinding

    val toolbar: Toolbar get() = binding.toolbar

    init {
        inflateLayout(R.layout.classes_participants_screen, true)
        // Binding must come after inflateLayout has attached the layout to this view, because it
        // looks up the child views.
        binding = ClassesParticipantsScreenBinding.bind(this)
        setTitleRes(toolbar, R.string.android_classes_participants_title)
        binding.classesParticipantsSwipeToRefresh
                .throttledRefreshes()
                .map { Refresh }
                .subscribeWith(eventS)
        binding.classesParticipantsRecycler.also { recycler ->
            val adapter = ClassesParticipantsAdapter().apply {
                setHasStableIds(true)
                // This subscription is made once, when the adapter is created, and forwards every
                // row click from the adapter's clicks stream.
                clicks
                        .ofType(InstagramLinkClicked::class.java)
                        .map { ShowInstagramProfile(it.link) }
                        .subscribeWith(eventS)
            }
            recycler.adapter = adapter
            recycler.layoutManager = LinearLayoutManager(recycler.context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            recycler.setHasFixedSize(true)
            AdapterBuilder.setup(recycler)
        }
    }

    override fun accept(message: Any?) {
        // A null message empties the list and stops the spinner.
        val state = message as ClassParticipants?
        (binding.classesParticipantsRecycler.adapter as ClassesParticipantsAdapter).apply {
            this.state = state
            // The whole list is redrawn, because the old and new state are not compared.
            notifyDataSetChanged()
        }
        binding.classesParticipantsSwipeToRefresh.isRefreshing = state?.isRefreshing ?: false
    }
}
