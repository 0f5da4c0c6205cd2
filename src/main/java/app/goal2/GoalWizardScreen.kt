/*
 * Shows a full-screen goal wizard: it inflates its layout, binds the required child views and
 * redraws itself from each state passed to accept. The constructor fills two lists, one with goal
 * types and one with distance activity types. It tags each page with its localized title and
 * merges dialog events, details-view events and throttled "set goal" clicks into the screen's
 * event stream. accept picks what to show from the state's title resource. The details page shows
 * the set-goal button and binds the details view, while the dialog tag builds a tracking-service
 * message and shows the fullscreen dialog in place of the toolbar.
 */
package app.goal2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.GoalWizardBinding
import app.calendar.TrackingSelection
import app.quanovio.AdapterBuilder
import app.events.EventStream
import events.EventSubject
import app.items.TrackingServiceItemBinding
import app.loader.LoaderBinding
import app.model.AppInjector
import app.model.StateEventHub
import io.reactivex.Observable as Observable2
import io.reactivex.internal.operators.observable.ObservableMap
import app.support.RxExtensions
import app.support.ValueConverter
import app.trainer3.ViewFinder
import app.trainer3.dpToPx
import app.trainer3.inflate2
import app.trainer3.ViewExtensions.loadImage
import app.trainer3.setTitleRes
import app.trainer3.throttledClicks
import com.talsatro.perfectgym.data.ActivityType
import com.talsatro.perfectgym.data.GoalType
import com.talsatro.perfectgym.profile.goal.wizard.GoalDetailsView
import com.talsatro.perfectgym.widget.FullscreenDialog
import com.talsatro.perfectgym.widget.OneOfLayout
import com.google.android.material.appbar.AppBarLayout
import com.perfectgym.perfectgymgo2.oktopus.R
import app.mapping.FunctionAdapter as MappingFunction

/**
 * Implements StateEventHub: states come in through accept, and user actions go out through eventS,
 * which exposes eventSubject.
 */
class GoalWizardScreen(context: Context) : ConstraintLayout(context, null), StateEventHub {
    /**
     * Declared before the init block so it already exists when init subscribes the merged streams
     * to eventS.
     */
    @JvmField
    val eventSubject = EventSubject<Any>()

    /**
     * Assigned in init once every required view is found; the set-goal click mapper captures it,
     * so it must be set before that mapper is built.
     */
    @JvmField
    val binding: GoalWizardBinding

    init {
        // Every GoalType value becomes a row in the goal-type list.
        val entries = GoalType.entries
        inflate2(this, R.layout.goal_wizard_screen, true)
        // Builds, without throwing, the exception for a missing child; the message appends the
        // full resource name returned by getResourceName for the id.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".concat(resources.getResourceName(id)))

        val activityTypeRecycler = ViewFinder.findChildViewById(this, R.id.activityTypeRecycler) as RecyclerView?
            ?: throw missingView(R.id.activityTypeRecycler)
        // The app bar is only checked for presence and is not kept in the binding.
        if ((ViewFinder.findChildViewById(this, R.id.appBarLayout) as AppBarLayout?) == null) {
            throw missingView(R.id.appBarLayout)
        }
        val goalDetailsView = ViewFinder.findChildViewById(this, R.id.goalDetailsView) as GoalDetailsView?
            ?: throw missingView(R.id.goalDetailsView)
        val goalTypeRecycler = ViewFinder.findChildViewById(this, R.id.goalTypeRecycler) as RecyclerView?
            ?: throw missingView(R.id.goalTypeRecycler)
        val goalWizardDialog = ViewFinder.findChildViewById(this, R.id.goalWizardDialog) as FullscreenDialog?
            ?: throw missingView(R.id.goalWizardDialog)
        val setGoalButton = ViewFinder.findChildViewById(this, R.id.goalWizardSetGoalButton) as Button?
            ?: throw missingView(R.id.goalWizardSetGoalButton)
        val goalWizardView = ViewFinder.findChildViewById(this, R.id.goalWizardView) as OneOfLayout?
            ?: throw missingView(R.id.goalWizardView)
        val loaderView = ViewFinder.findChildViewById<View>(this, R.id.loader)
            ?: throw missingView(R.id.loader)
        // The loader view must be a FrameLayout, or this cast fails.
        val loader = LoaderBinding(loaderView as FrameLayout)
        val toolbar = ViewFinder.findChildViewById(this, R.id.toolbar) as Toolbar?
            ?: throw missingView(R.id.toolbar)

        binding = GoalWizardBinding(
            activityTypeRecycler,
            goalDetailsView,
            goalTypeRecycler,
            goalWizardDialog,
            setGoalButton,
            goalWizardView,
            loader,
            toolbar
        )
        goalTypeRecycler.setHasFixedSize(true)
        goalTypeRecycler.adapter = AdapterBuilder.build(entries, true, ClassHeader(this, 0))
        activityTypeRecycler.setHasFixedSize(true)
        // Only distance activity types are offered in the second list.
        activityTypeRecycler.adapter =
            AdapterBuilder.build(ActivityType.DISTANCE_ACTIVITY_TYPES, true, ClassHeader(this, 1))
        setTitleRes(toolbar, R.string.android_goal_wizard_type_title)
        AppInjector.inject()
        val converter = ValueConverter.INSTANCE
        // Each page view is tagged with the same localized title string that accept later assigns
        // to goalWizardView.selected.
        goalTypeRecycler.tag = converter.getFormattedString(R.string.android_goal_wizard_type_title, null)
        AppInjector.inject()
        activityTypeRecycler.tag =
            converter.getFormattedString(R.string.android_goal_wizard_activity_type_title, null)
        AppInjector.inject()
        goalDetailsView.tag = converter.getFormattedString(R.string.android_goal_wizard_details_title, null)

        // Dialog events, details events and "set goal" clicks are merged into this screen's event stream
        val dialogActions = ObservableMap(goalWizardDialog.eventS, MappingFunction(ActionMapper(2), 14))
        // Clicks are throttled before they are mapped, and the mapper holds the binding built
        // above.
        val setGoalClicks =
            ObservableMap(throttledClicks(setGoalButton), MappingFunction(BindingAction(0, binding), 15))
        // All three sources reach listeners through the one subject behind eventS.
        RxExtensions.subscribeWith(
            Observable2.merge(dialogActions, goalDetailsView.eventS, setGoalClicks),
            eventS
        )
    }

    /**
     * Redraws the screen for a new state; a non-null value that is not a State fails the cast.
     * Example: a null value yields the goal-type title and hides the loader. It matches neither
     * branch below, so only the goal-type page stays visible, with the toolbar.
     */
    override fun accept(value: Any?) {
        val converter = ValueConverter.INSTANCE
        val state = value as State?
        val titleRes = if (state != null) state.displayTitleRes() else R.string.android_goal_wizard_type_title
        val loader = binding.loader as LoaderBinding
        val setGoalButton = binding.goalWizardSetGoalButton as Button
        val dialog = binding.goalWizardDialog as FullscreenDialog
        val toolbar = binding.toolbar as Toolbar
        (loader.root as FrameLayout).visibility = if (state != null && state.isInProgress) 0 else 8
        AppInjector.inject()
        var selection: TrackingSelection? = null
        val title = converter.getFormattedString(titleRes, null)
        toolbar.title = title
        (binding.goalWizardView as OneOfLayout).selected = title
        // Reset before branching so that a state drawn earlier never leaves the dialog or the
        // set-goal button showing.
        dialog.visibility = 8
        setGoalButton.visibility = 8
        toolbar.visibility = 0
        // Details page: show the set-goal button, bind the state and return before any dialog
        // work.
        if (titleRes == R.string.android_goal_wizard_details_title) {
            setGoalButton.visibility = 0
            (binding.goalDetailsView as GoalDetailsView).bind(state)
            return
        }
        // In this branch the dialog is shown and the toolbar hidden, even when no dialog content
        // could be built.
        if (titleRes == R.string.android_goal_wizard_fullscreen_dialog_tag) {
            if (state != null) {
                val context = getContext()
                val dialogState: DialogState? =
                    if (state.displayTitleRes() == R.string.android_goal_wizard_fullscreen_dialog_tag) {
                        // With tracking configured and matching activities, the dialog names the
                        // unconfigured service. Otherwise it reports that there are no tracking
                        // services and passes null for both icon and service values.
                        if (state.isTrackingConfigured() && state.hasMatchingActivities()) {
                            val trackingServices = state.trackingServices
                            val goalData = state.goalData
                            val activityType = goalData.activityType
                            // The name uses the activity type first, then the goal type, then an
                            // empty string.
                            val activityName: String = if (activityType != null) {
                                AppInjector.inject()
                                converter.getFormattedString(activityType.nameRes, null)
                            } else {
                                val goalType = goalData.type
                                val goalTypeName = if (goalType != null) {
                                    val nameRes = goalType.nameRes
                                    AppInjector.inject()
                                    converter.getFormattedString(nameRes, null)
                                } else {
                                    null
                                }
                                goalTypeName ?: ""
                            }
                            // Without an explicit tracking service id, fall back to the service of the
                            // first configuration whose type name matches the activity name
                            val matching = trackingServices.firstOrNull { services ->
                                val serviceId = services.trackingService?.id
                                // Example: the goal has no trackingServiceId, and a configuration
                                // whose type name equals activityName has trackingServiceId 3; the
                                // first service whose trackingService id is 3 is chosen. With no
                                // such configuration the wanted id becomes 0, and it is recomputed
                                // for each candidate.
                                val wantedId: Number = goalData.trackingServiceId
                                    ?: trackingServices.flatMap { it.activitiesConfigurations }
                                        .firstOrNull { it.type.name == activityName }
                                        ?.trackingServiceId
                                    ?: 0
                                serviceId == wantedId
                            }
                            // With no match the service is null, so the dialog gets no icon or
                            // service value and no service row is built.
                            val trackingService = matching?.trackingService
                            AppInjector.inject()
                            val notConfigured = converter.getFormattedString(
                                R.string.android_common_not_configured_tracking_service,
                                null,
                                activityName
                            )
                            AppInjector.inject()
                            // The title joins the not-configured message for the activity name, a
                            // space and the glossary_with string.
                            val dialogTitle =
                                notConfigured + " " + converter.getFormattedString(R.string.glossary_with, null)
                            AppInjector.inject()
                            val description = converter.getFormattedString(
                                R.string.android_goal_wizard_dialog_not_configured_tracking_service_description,
                                null
                            )
                            DialogState(dialogTitle, description, trackingService?.iconUrl, trackingService?.type)
                        } else {
                            AppInjector.inject()
                            val dialogTitle =
                                converter.getFormattedString(R.string.android_goal_wizard_no_tracking_services, null)
                            AppInjector.inject()
                            val description = converter.getFormattedString(
                                R.string.android_goal_wizard_dialog_no_tracking_services_description,
                                null
                            )
                            DialogState(dialogTitle, description, null, null)
                        }
                    } else {
                        null
                    }
                // Null only when the repeated title check above fails.
                if (dialogState != null) {
                    val serviceName = dialogState.serviceName
                    // A service row is inflated only when both an icon URL and a service name are
                    // present.
                    val itemBinding: TrackingServiceItemBinding? =
                        if (dialogState.iconUrl != null && serviceName != null) {
                            val view = LayoutInflater.from(context)
                                .inflate(R.layout.tracking_service_item, null, false)
                            // A missing row child throws the same kind of exception as the
                            // screen's own required views.
                            val icon = ViewFinder.findChildViewById(view, R.id.trackingServiceIcon) as ImageView?
                                ?: throw NullPointerException(
                                    "Missing required view with ID: "
                                        .concat(view.resources.getResourceName(R.id.trackingServiceIcon))
                                )
                            val name = ViewFinder.findChildViewById(view, R.id.trackingServiceName) as TextView?
                                ?: throw NullPointerException(
                                    "Missing required view with ID: "
                                        .concat(view.resources.getResourceName(R.id.trackingServiceName))
                                )
                            val created = TrackingServiceItemBinding(view as LinearLayout, icon, name)
                            // The icon is requested at 74 dp converted to pixels for this context.
                            loadImage(icon, dialogState.iconUrl, null, false, false, false, dpToPx(context, 74), 30)
                            name.text = serviceName
                            created
                        } else {
                            null
                        }
                    // The selection carries the title, the optional service row root and the
                    // description.
                    selection = TrackingSelection(
                        dialogState.title,
                        itemBinding?.root as LinearLayout?,
                        dialogState.description
                    )
                }
            }
            // bindContent receives null when the state is null or no dialog content was built.
            dialog.bindContent(selection)
            dialog.visibility = 0
            toolbar.visibility = 8
        }
    }

    /**
     * Returns the bound toolbar, cast to Toolbar.
     */
    val toolbar: Toolbar get() = binding.toolbar as Toolbar

    /**
     * The streams merged in init reach subscribers here.
     */
    override val eventS: EventStream get() = eventSubject
}
