/*
 * Shows the classes list in a RecyclerView and reports list activity through eventS. Row clicks
 * from the adapter, day changes derived from scrolling and render completion all arrive on eventS.
 * A State given through accept or the state setter is rendered. Items are rebuilt on the io
 * scheduler and handed to a consumer on the main thread, but only when the hashes of the items or
 * the date differ from the stored ones. The disposables hold only the pending load, which is
 * cancelled by a new render or by detaching.
 */
package com.talsatro.perfectgym.classes.list

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearLayoutManager
import app.classes.list.ClassesAdapter
import app.classes.list.ListRenderedEvent
import app.classes.list.SelectDay
import app.classes.list.LastVisibleDayChanged
import app.classes.list.State
import app.classes.list.dateAt
import app.classes.list.findCenterItemPosition
import app.classes.list.findTopItemPosition
import app.classes.list.onListError
import com.perfectgym.perfectgymgo2.oktopus.R
import app.binding.ClassesListViewBinding
import app.binding.GroupRecyclerBinding
import app.model.StateEventHub
import com.jakewharton.rxrelay2.Relay as EventSource
import events.EventSubject
import app.support.RxExtensions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.time.LocalDate
import loaders.ClassesItemsCallable
import io.reactivex.Observable as Observable2
import consumers.ClassesRenderedConsumer
import recycler.recyclerViewEvents
import app.trainer3.inflate
import views.ViewFinder

class ClassesListView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs),
    StateEventHub {

    /**
     * Hashes that render compares against. They are not written in this class; null lastItemsHash
     * forces a load.
     */
    var lastItemsHash: Int? = null
    var lastDateHash: Int? = null

    private val eventSource = EventSubject<Any>()

    override val eventS: EventSource<Any>
        get() = eventSource

    val classesAdapter: ClassesAdapter
    val disposables: CompositeDisposable
    val binding: GroupRecyclerBinding
    /** The list's views under the names its scroll helpers read. */
    val views: ClassesListViewBinding

    init {
        // The adapter's row clicks go straight to eventS.
        val adapter = ClassesAdapter(context, eventS)
        classesAdapter = adapter
        disposables = CompositeDisposable()
        // Attaches the layout to this view, so the child lookups below search this view directly.
        inflate(R.layout.classes_list_view, true)

        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

        val recyclerView = ViewFinder.findChildViewById<RecyclerView>(this, R.id.classesRecyclerView)
            ?: throw missingView(R.id.classesRecyclerView)
        // The three empty-state views are only checked for presence and are not kept.
        ViewFinder.findChildViewById<TextView>(this, R.id.emptyClassesDescription)
            ?: throw missingView(R.id.emptyClassesDescription)
        ViewFinder.findChildViewById<ImageView>(this, R.id.emptyClassesImage)
            ?: throw missingView(R.id.emptyClassesImage)
        ViewFinder.findChildViewById<TextView>(this, R.id.emptyClassesTitle)
            ?: throw missingView(R.id.emptyClassesTitle)
        val group = ViewFinder.findChildViewById<Group>(this, R.id.noMatchesGroup)
            ?: throw missingView(R.id.noMatchesGroup)

        // Both bindings wrap the same recycler view and group.
        binding = GroupRecyclerBinding(recyclerView, group)
        views = ClassesListViewBinding(recyclerView, group)
        recyclerView.adapter = classesAdapter
        // Both scroll-derived streams are subscribed once here for the view's lifetime and are not
        // added to disposables.
        RxExtensions.subscribeWith(dayChangesEvents, eventS)
        RxExtensions.subscribeWith(lastVisibleDayChangedEvents, eventS)
    }

    /**
     * Each read builds a new chain. It emits SelectDay only when the date of the centred item
     * changes, so scrolling within one day emits nothing.
     */
    private val dayChangesEvents: Observable2<Any>
        get() {
            val binding = this.binding
            val recyclerView = binding.recyclerView
            val scrollEvents = recyclerView.recyclerViewEvents()
            // -1 is "no position": nothing is fully visible yet.
            return scrollEvents.map { findCenterItemPosition() }.filter { it != -1 }
                .map { classesAdapter.dateAt(it) }.distinctUntilChanged()
                .map { SelectDay(it) }
        }

    private val lastVisibleDayChangedEvents: Observable2<Any>
        get() {
            val binding = this.binding
            val recyclerView = binding.recyclerView
            val scrollEvents = recyclerView.recyclerViewEvents()
            // Same pipeline as dayChangesEvents, keyed on the top visible item instead of the
            // centred one.
            return scrollEvents.map { findTopItemPosition() }.filter { it != -1 }
                .map { classesAdapter.dateAt(it) }.distinctUntilChanged()
                .map { LastVisibleDayChanged(it) }
        }

    /** The list's state: setting it shows it. */
    internal var state: State? = null
        set(value) {
            // Stored before render runs.
            field = value
            render(value)
        }

    /**
     * Renders without updating the state field. A non-null value that is not a State throws
     * ClassCastException.
     */
    override fun accept(value: Any?) {
        render(value as State?)
    }

    internal fun render(state: State?) {
        val disposables = this.disposables
        // Cancels any load still pending from an earlier render, so an older result cannot be
        // delivered after this one.
        disposables.clear()
        // A null state renders as an empty list with a null date.
        val items: List<*> = state?.items ?: emptyList<Any>()
        val date: LocalDate? = state?.date
        val itemsHash = items.hashCode()
        // For example, after a render of items with hash 42 and date D, rendering the same items
        // with D again takes the fast path. Changing the date, or a null lastItemsHash, loads
        // again.
        val lastItemsHash = this.lastItemsHash
        // Reload only when the items or the date differ from the last rendered state
        if (lastItemsHash == null || itemsHash != lastItemsHash || date?.hashCode() != lastDateHash) {
            // Runs on the io scheduler, and the result is consumed on the main thread together
            // with the hash and date it was built from.
            val itemsCallable = ClassesItemsCallable(this, items, date)
            disposables.add(
                    Observable2.fromCallable(itemsCallable)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ClassesRenderedConsumer(this, itemsHash, date)) { onListError(it) }
            )
            return
        }
        // Nothing changed, so completion is reported at once without a reload.
        RxExtensions.acceptValue(eventS, ListRenderedEvent)
    }

    /**
     * Scrolls to the header of date; a date without classes leaves the list where it is.
     */
    fun scrollToDate(date: LocalDate) {
        // Looks for the first DayItem whose date matches; -1 means there is no header for that
        // day.
        val position = classesAdapter.currentList.indexOfFirst { it is app.classes.list.DayItem && it.date == date }
        // Offset 0 puts the header at the top edge. A layout manager other than
        // LinearLayoutManager throws ClassCastException.
        if (position != -1) {
            (binding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
        }
    }

    override fun onDetachedFromWindow() {
        // clear rather than dispose, so the same CompositeDisposable can still take loads if the
        // view is attached again.
        disposables.clear()
        super.onDetachedFromWindow()
    }
}
