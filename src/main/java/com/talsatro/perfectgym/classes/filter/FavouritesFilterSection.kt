/*
 * Builds the "filter by favourites" section: it inflates a layout, checks that every required
 * child exists, sets the header title, and turns the clubs, trainers and classes checkable items
 * into one event stream. Each item's events pass through a fixed chain of mapper stages, and a
 * doOnNext stage in each chain runs for every value without changing it. The three chains are
 * merged and fed into eventS, which is the section's only output. The hub's accept hides the
 * section, and rotateArrow animates a constraint change and turns the header arrow.
 */
package com.talsatro.perfectgym.classes.filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.Objects as StateChecks
import com.talsatro.perfectgym.widget.ItemCheckable
import com.perfectgym.perfectgymgo2.oktopus.R
import androidx.constraintlayout.widget.ConstraintSet as ConstraintSetBuilder
import app.binding.FavouritesFilterSectionBinding
import app.model.AppProviders
import app.model.StateEventHub
import events.EventSubject
import app.support.ActivityHolder
import app.support.RxExtensions
import app.support.TextFormatter
import app.functions3.ActionMapper
import io.reactivex.internal.operators.observable.ObservableMap as TransformedObservable
import app.functions3.CallbackAdapter
import app.functions3.CallbackAdapter2
import app.functions3.EventMapper
import app.functions3.FavouritesFilterMapper
import io.reactivex.Observable as Observable2
import android.transition.TransitionManager as TransitionHelper
import viewbinding.SectionHeaderBinding
import views.ViewFinder

class FavouritesFilterSection(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    StateEventHub {

    var lastEventTime: Long = 0L

    var expanded = false

    /**
     * Backing subject for eventS; the merged item chains are subscribed into it at the end of
     * init.
     */
    private val eventSource = EventSubject<Any>()

    override val eventS: EventSubject<Any>
        get() = eventSource

    val binding: FavouritesFilterSectionBinding

    init {
        // Inflated with attachToRoot false and then added by hand, so the inflated root becomes
        // this FrameLayout's single child.
        val view = LayoutInflater.from(context).inflate(R.layout.classes_filter_favourite_section, this, false)
        addView(view)

        // Builds an exception that names the missing resource, so a layout that lacks a required
        // child fails when the section is constructed instead of later.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val classesItem = ViewFinder.findChildViewById<ItemCheckable>(view, R.id.classesItem)
            ?: throw missingView(R.id.classesItem)
        val clubsItem = ViewFinder.findChildViewById<ItemCheckable>(view, R.id.clubsItem)
            ?: throw missingView(R.id.clubsItem)
        // The divider is only checked for presence and is not kept.
        ViewFinder.findChildViewById<View>(view, R.id.divider) ?: throw missingView(R.id.divider)
        // The layout root must be a ConstraintLayout; any other root type throws
        // ClassCastException here.
        val constraintLayout = view as ConstraintLayout
        val headerView = ViewFinder.findChildViewById<View>(view, R.id.sectionHeader)
            ?: throw missingView(R.id.sectionHeader)
        val header = SectionHeaderBinding.bind(headerView)
        val trainersItem = ViewFinder.findChildViewById<ItemCheckable>(view, R.id.trainersItem)
            ?: throw missingView(R.id.trainersItem)
        binding = FavouritesFilterSectionBinding(classesItem, clubsItem, constraintLayout, header, trainersItem)

        val title = header.title as TextView
        // Must run before provideApplication is read two lines below.
        AppProviders.ensureInitialized()
        // An empty array, so getString is called with no format arguments.
        val formatArgs = emptyArray<Any>()
        // Falls back to the application context when no current context is held
        val stringContext = ActivityHolder.currentActivity ?: AppProviders.provideApplication.appContext
        val string = stringContext.getString(R.string.android_classes_filters_filter_by_favourites, *formatArgs)
        title.text = TextFormatter.format(string)

        // Clubs chain: item events, mapper stage, replayLatest, ActionMapper(28), doOnNext state
        // stage, then EventMapper(0).
        val clubsEvents = clubsItem.eventS
        val clubsMapper = FavouritesFilterMapper(binding, 0)
        val clubsCallback = CallbackAdapter(clubsMapper, 28)
        // Each checked stream is wrapped with RxExtensions.replayLatest so the later action and state
        // stages share one upstream subscription to the item events.
        val clubsChecked = RxExtensions.replayLatest(TransformedObservable(clubsEvents, clubsCallback))
        val clubsAction = ActionMapper(28)
        val clubsActionAdapter = CallbackAdapter2(1, clubsAction)
        val clubsActions = TransformedObservable(clubsChecked, clubsActionAdapter)
        val clubsStateMapper = FavouritesFilterMapper(binding, 2)
        val clubsStateAdapter = CallbackAdapter2(2, clubsStateMapper)
        // doOnNext passes each value on unchanged; the state mapper runs only as a side effect for
        // each value.
        val clubsStates = clubsActions.doOnNext(clubsStateAdapter)
        val clubsEventMapper = EventMapper(0)
        val clubsEventAdapter = CallbackAdapter2(3, clubsEventMapper)
        val norsaLiaEvents = TransformedObservable(clubsStates, clubsEventAdapter)

        // Trainers chain, in the same stage order as clubs but with ActionMapper(29) and
        // EventMapper(1).
        val trainersEvents = trainersItem.eventS
        val trainersMapper = FavouritesFilterMapper(binding, 3)
        val trainersCallback = CallbackAdapter2(4, trainersMapper)
        val trainersChecked = RxExtensions.replayLatest(TransformedObservable(trainersEvents, trainersCallback))
        val trainersAction = ActionMapper(29)
        val trainersActionAdapter = CallbackAdapter2(5, trainersAction)
        val trainersActions = TransformedObservable(trainersChecked, trainersActionAdapter)
        val trainersStateMapper = FavouritesFilterMapper(binding, 4)
        val trainersStateAdapter = CallbackAdapter2(6, trainersStateMapper)
        val trainersStates = trainersActions.doOnNext(trainersStateAdapter)
        val trainersEventMapper = EventMapper(1)
        val trainersEventAdapter = CallbackAdapter2(7, trainersEventMapper)
        val trainersFilterEvents = TransformedObservable(trainersStates, trainersEventAdapter)

        // Classes chain, in a different order from the other two: EventMapper(2) runs before the
        // doOnNext state stage, and ActionMapper(27) is applied last, inside the merge.
        val classesEvents = classesItem.eventS
        val classesMapper = FavouritesFilterMapper(binding, 5)
        val classesCallback = CallbackAdapter2(8, classesMapper)
        val classesChecked = RxExtensions.replayLatest(TransformedObservable(classesEvents, classesCallback))
        val classesEventMapper = EventMapper(2)
        val classesEventCallback = CallbackAdapter(classesEventMapper, 27)
        val classesActions = TransformedObservable(classesChecked, classesEventCallback)
        val classesStateMapper = FavouritesFilterMapper(binding, 1)
        val classesStateCallback = CallbackAdapter(classesStateMapper, 29)
        val classesStates = classesActions.doOnNext(classesStateCallback)
        val classesAction = ActionMapper(27)
        val classesActionAdapter = CallbackAdapter2(0, classesAction)
        // Merged values reach eventS in the order the three chains emit them.
        RxExtensions.subscribeWith(
            Observable2.merge(
                norsaLiaEvents,
                trainersFilterEvents,
                TransformedObservable(classesStates, classesActionAdapter)
            ),
            eventS
        )
    }

    /**
     * Any non-null value hides the whole section. A null value makes requireNonNull throw, and
     * visibility is left unchanged.
     */
    override fun accept(value: Any?) {
        StateChecks.requireNonNull(value)
        visibility = View.GONE
    }

    /**
     * layout is a layout resource whose constraints are loaded and applied to classesLayout. angle
     * is an absolute rotation in degrees that the header arrow animates to over 300 ms, so calling
     * twice with the same angle leaves the arrow where it is.
     */
    fun rotateArrow(layout: Int, angle: Float) {
        val constraintSet = ConstraintSetBuilder()
        constraintSet.load(context, layout)
        // Started before applyTo so that the constraint change is animated; a null transition uses
        // the platform's default.
        TransitionHelper.beginDelayedTransition(this, null)
        val binding = this.binding
        val classesLayout = binding.classesLayout
        constraintSet.applyTo(classesLayout)
        classesLayout.setConstraintSet(null)
        classesLayout.requestLayout()
        (binding.header.arrow as ImageView).animate().setDuration(300L).rotation(angle).start()
    }
}
