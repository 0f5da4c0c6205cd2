package com.talsatro.perfectgym.classes.list

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.room.b0_2
import app.functions3.EventMapper
import classlist.ClassesAdapter
import app.classes.list.ClassesListCallback
import classlist.ListRenderedEvent
import app.classes.list.State
import app.classes.list.VisiblePositionFunction
import com.perfectgym.perfectgymgo2.oktopus.R
import consumers.ClassesRenderedConsumer
import app.binding.GroupRecyclerBinding
import app.model.StateEventHub
import disposable.ObservableCacheHolder
import com.jakewharton.rxrelay2.Relay as EventSource
import events.EventSubject
import app.support.RxExtensions
import app.dispatch3.MultiFunction
import functions.Mapper
import helpers.RecyclerSetup
import helpers.Subscriptions
import java.time.LocalDate
import lists.EmptyList
import loaders.ClassesItemsCallable
import mainthread.UiSchedulers
import operators.CallableObservable
import operators.GatedObservable
import operators.SideEffectObservable
import operators.TransformedObservable
import io.reactivex.Observable as Observable2
import recycling.ViewRecycledListener
import schedulers.SchedulerProvider
import scrolling.RefreshEvent
import support.ErrorHandlingSupport
import viewevents.ClickEvent
import app.trainer3.ViewExtensionsKt
import views.ViewFinder

/**
 * List of classes that reloads its adapter only when the items or the date change, and reports day
 * and scroll events through eventS.
 */
class ClassesListView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs),
    StateEventHub {

    /**
     * Hashes of the last rendered items and date; a null items hash means nothing has been
     * rendered yet, which forces the first reload.
     */
    var lastItemsHash: Int? = null
    var lastDateHash: Int? = null

    private val eventSource = EventSubject()

    override val eventS: EventSource
        get() = eventSource

    val classesAdapter: ClassesAdapter
    val disposables: ObservableCacheHolder
    val binding: GroupRecyclerBinding
    val scrollTracker: b0_2

    init {
        // The adapter's own events are mapped and forwarded to eventS before the layout is
        // inflated.
        val adapter = ClassesAdapter(context, eventS)
        val adapterEventMapper = EventMapper(15)
        val adapterEventFunction = Mapper(21, adapterEventMapper)
        val adapterEvents = adapter.events
        RxExtensions.subscribeWith(TransformedObservable(adapterEvents, adapterEventFunction, 3), eventS)
        classesAdapter = adapter
        disposables = ObservableCacheHolder(0)
        ViewExtensionsKt.inflate(this, R.layout.classes_list_view, true)

        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

        // Only the recycler and the no-matches group are kept; the other empty-state views are
        // checked for presence only.
        val recyclerView = ViewFinder.findChildViewById<RecyclerView>(this, R.id.classesRecyclerView)
            ?: throw missingView(R.id.classesRecyclerView)
        ViewFinder.findChildViewById<TextView>(this, R.id.emptyClassesDescription)
            ?: throw missingView(R.id.emptyClassesDescription)
        ViewFinder.findChildViewById<ImageView>(this, R.id.emptyClassesImage)
            ?: throw missingView(R.id.emptyClassesImage)
        ViewFinder.findChildViewById<TextView>(this, R.id.emptyClassesTitle)
            ?: throw missingView(R.id.emptyClassesTitle)
        val group = ViewFinder.findChildViewById<Group>(this, R.id.noMatchesGroup)
            ?: throw missingView(R.id.noMatchesGroup)

        binding = GroupRecyclerBinding(recyclerView, group)
        scrollTracker = b0_2(recyclerView)
        RecyclerSetup.apply(recyclerView)
        recyclerView.adapter = classesAdapter
        recyclerView.setRecyclerListener(ViewRecycledListener(24))
        recyclerView.h(RefreshEvent(1, this))
        // These getters build new chains on each access, so each is read and bound only once here.
        RxExtensions.subscribeWith(dayChangesEvents, eventS)
        RxExtensions.subscribeWith(lastVisibleDayChangedEvents, eventS)
    }

    /**
     * Maps recycler scroll events to a visible position, filters them through a gate, converts the
     * result to a day and emits it as an event.
     */
    private val dayChangesEvents: Observable2
        get() {
            val binding = this.binding
            val recyclerView = binding.recyclerView
            val scrollEvents = ClickEvent(0, recyclerView)
            val positionFunction = VisiblePositionFunction(binding, 1)
            val positionMapper = Mapper(22, positionFunction)
            val positions = TransformedObservable(scrollEvents, positionMapper, 3)
            val filterFunction = EventMapper(18)
            val filterMapper = Mapper(23, filterFunction)
            val filtered = GatedObservable(positions, filterMapper, 0)
            val dayCallback = ClassesListCallback(this, 2)
            val dayMapper = Mapper(24, dayCallback)
            val days = TransformedObservable(filtered, dayMapper, 3)
            val emptyConsumer: MultiFunction = ErrorHandlingSupport.EMPTY_CONSUMER
            val observedDays = SideEffectObservable(days, emptyConsumer, ErrorHandlingSupport.EMPTY_ACTION, 0)
            val eventFunction = EventMapper(19)
            val eventMapper = Mapper(16, eventFunction)
            return TransformedObservable(observedDays, eventMapper, 3)
        }

    /**
     * Same pipeline shape as dayChangesEvents, but built with a different VisiblePositionFunction
     * mode and different mappers to track the last visible day.
     */
    private val lastVisibleDayChangedEvents: Observable2
        get() {
            val binding = this.binding
            val recyclerView = binding.recyclerView
            val scrollEvents = ClickEvent(0, recyclerView)
            val positionFunction = VisiblePositionFunction(binding, 0)
            val positionMapper = Mapper(17, positionFunction)
            val positions = TransformedObservable(scrollEvents, positionMapper, 3)
            val filterFunction = EventMapper(16)
            val filterMapper = Mapper(18, filterFunction)
            val filtered = GatedObservable(positions, filterMapper, 0)
            val dayCallback = ClassesListCallback(this, 0)
            val dayMapper = Mapper(19, dayCallback)
            val days = TransformedObservable(filtered, dayMapper, 3)
            val emptyConsumer: MultiFunction = ErrorHandlingSupport.EMPTY_CONSUMER
            val observedDays = SideEffectObservable(days, emptyConsumer, ErrorHandlingSupport.EMPTY_ACTION, 0)
            val eventFunction = EventMapper(17)
            val eventMapper = Mapper(20, eventFunction)
            return TransformedObservable(observedDays, eventMapper, 3)
        }

    override fun accept(value: Any?) {
        // A null state renders as an empty list with no date.
        render(value as State?)
    }

    fun render(state: State?) {
        val disposables = this.disposables
        // Clearing first cancels any item load still running, so a stale result cannot overwrite a
        // newer state.
        disposables.clear()
        val items: List<*> = state?.items ?: EmptyList.INSTANCE
        val date: LocalDate? = state?.date
        val itemsHash = items.hashCode()
        val lastItemsHash = this.lastItemsHash
        // Reload only when the items or the date differ from the last rendered state
        if (lastItemsHash == null || itemsHash != lastItemsHash || date?.hashCode() != lastDateHash) {
            // Items are built on the io scheduler and delivered on the main thread; the consumer
            // records itemsHash and date once rendering finishes.
            val itemsCallable = ClassesItemsCallable(this, items, date)
            disposables.add(
                Subscriptions.subscribe(
                    CallableObservable(4, itemsCallable)
                        .subscribeOn(SchedulerProvider.io)
                        .observeOn(UiSchedulers.main()),
                    ClassesListCallback(this, 1),
                    ClassesRenderedConsumer(this, itemsHash, date)
                )
            )
            // The rendered event is sent right away only when nothing changed; otherwise its
            // timing is left to the load callbacks.
            return
        }
        RxExtensions.acceptValue(eventS, ListRenderedEvent)
    }

    override fun onDetachedFromWindow() {
        // Disposing pending loads on detach stops callbacks from reaching a view that is no longer
        // attached.
        disposables.clear()
        super.onDetachedFromWindow()
    }
}
