/*
 * Screen for one tracking integration. It inflates its layout, forwards back-button, remove-button
 * and dialog events into one relay, and redraws itself from each IntegrationDetailsState passed to
 * accept. The activity list is an owned ArrayList that the adapter reads directly; accept replaces
 * its contents in place and then notifies the adapter. The dialog helper is disposed when the view
 * leaves the window.
 */
package integration.details

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.quanovio.AdapterBuilder
import app.quanovio.ListUpdater
import dialogs.DetailsController
import app.dialogs.confirmationDialog
import app.goal2.ListItemFunction
import app.loader.LoaderBinding
import io.reactivex.internal.operators.observable.ObservableMap
import com.jakewharton.rxrelay2.Relay as EventSource
import events.EventSubject
import io.reactivex.Observable
import app.login.EventMapper
import app.login.FunctionWrapper
import app.model.AppProviders
import app.model.StateEventHub
import app.screens.ClubItemViews
import app.support.ActivityHolder
import app.support.TextFormatter
import app.support.subscribeWith
import app.trainer3.inflate2
import app.trainer3.loadImage
import app.trainer3.throttledClicks
import com.talsatro.perfectgym.data.ActivityConfiguration
import com.talsatro.perfectgym.profile.integrations.details.IntegrationDetailsActivity
import com.talsatro.perfectgym.widget.SadButton
import com.perfectgym.perfectgymgo2.oktopus.R

class IntegrationDetailsView(activity: IntegrationDetailsActivity) :
    ConstraintLayout(activity, null, 0),
    StateEventHub {

    /**
     * Backs eventS; the init streams and each row holder push into it.
     */
    private val eventSubject = EventSubject<Any>()
    /**
     * Handed to the adapter once. Only its contents change, never the reference, so the adapter
     * keeps seeing updates.
     */
    private val activities = ArrayList<ActivityConfiguration>()
    /**
     * Receives a dialog factory on every accept and emits dialog results on events; disposed in
     * onDetachedFromWindow.
     */
    private val dialogHelper = DetailsController(activity, true)
    private val binding: ClubItemViews

    override val eventS: EventSource<Any>
        get() = eventSubject

    init {
        inflate2(R.layout.integration_details_screen, true)
        // The header text is only checked for presence, so a layout lacking it still throws here.
        ViewBindings.findChildViewById<TextView>(this, R.id.integrationDetailsActivitiesHeader)
            ?: missingView(R.id.integrationDetailsActivitiesHeader)
        val recycler = ViewBindings.findChildViewById<RecyclerView>(this, R.id.integrationDetailsActivitiesRecycler)
            ?: missingView(R.id.integrationDetailsActivitiesRecycler)
        val backButton = ViewBindings.findChildViewById<ImageButton>(this, R.id.integrationDetailsBackButton)
            ?: missingView(R.id.integrationDetailsBackButton)
        val description = ViewBindings.findChildViewById<TextView>(this, R.id.integrationDetailsDescription)
            ?: missingView(R.id.integrationDetailsDescription)
        val header = ViewBindings.findChildViewById<FrameLayout>(this, R.id.integrationDetailsHeader)
            ?: missingView(R.id.integrationDetailsHeader)
        val logo = ViewBindings.findChildViewById<ImageView>(this, R.id.integrationDetailsLogo)
            ?: missingView(R.id.integrationDetailsLogo)
        val name = ViewBindings.findChildViewById<TextView>(this, R.id.integrationDetailsName)
            ?: missingView(R.id.integrationDetailsName)
        val removeButton = ViewBindings.findChildViewById<SadButton>(this, R.id.integrationDetailsRemoveButton)
            ?: missingView(R.id.integrationDetailsRemoveButton)
        val loaderView = ViewBindings.findChildViewById<View>(this, R.id.loader)
            ?: missingView(R.id.loader)
        // The cast throws ClassCastException if the loader view is not a FrameLayout.
        val loader = LoaderBinding(loaderView as FrameLayout)
        binding = ClubItemViews(recycler, backButton, description, header, logo, name, removeButton, loader)
        ObservableMap(
            backButton.throttledClicks(),
            FunctionWrapper(EventMapper(21), 28),
        ).subscribeWith(eventS)
        // Remove clicks and dialog results share one subscription. Dialog results go through
        // SwitchFunction case 0, which casts EventMapper's output to
        // ActivityDeactivationConfirmed.
        Observable.merge(
            ObservableMap(
                removeButton.throttledClicks(),
                FunctionWrapper(EventMapper(22), 29),
            ),
            ObservableMap(
                dialogHelper.events,
                SwitchFunction(0, EventMapper(23)),
            )
        ).subscribeWith(eventS)
        recycler.setHasFixedSize(true)
        AdapterBuilder.setup(recycler)
        // The adapter reads activities directly, so every later change to it needs a notify call.
        recycler.adapter = AdapterBuilder.build(
            activities,
            true,
            ListItemFunction(9, this)
        )
    }

    private fun missingView(id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * A null state clears the screen: no logo URL, the accent color, empty name, empty list, no
     * dialog and a hidden loader.
     */
    override fun accept(t: Any?) {
        val state = t as IntegrationDetailsState?
        val service = state?.trackingService
        binding.logo.loadImage(service?.logoUrl, size = 600)
        // Color.parseColor throws IllegalArgumentException when the service's color string is not
        // in a format it parses.
        val color = if (service != null) Color.parseColor(service.color) else context.getColor(R.color.colorAccent)
        (context as Activity).window.statusBarColor = color
        binding.header.setBackgroundColor(color)
        binding.name.text = service?.type ?: ""
        binding.description.text = service?.description
        // Contents are swapped in place and the whole list is redrawn. For example, three
        // configurations replaced by two leave two rows.
        ListUpdater.replaceAll(
            activities,
            state?.activitiesConfigurations ?: emptyList<ActivityConfiguration>()
        )
        binding.recyclerView.adapter?.notifyDataSetChanged()
        // A null factory is passed whenever the flag is off or the state is null.
        val toggleButtonToggled = state != null && state.isDisconnectDialogVisible
        val factory = if (toggleButtonToggled) {
            AppProviders.ensureInitialized()
            val appContext: Context = ActivityHolder.currentActivity ?: AppProviders.provideApplication.application
            confirmationDialog(
                appContext.getString(
                    R.string.android_integration_details_remove_confirmation,
                    service?.type ?: ""
                )
            )
        } else null
        dialogHelper.showDialog(factory)
        // The loader shows only while the state reports progress.
        binding.loader.root.visibility = if (state != null && state.isInProgress) VISIBLE else GONE
        AppProviders.ensureInitialized()
        val appContext: Context = ActivityHolder.currentActivity ?: AppProviders.provideApplication.application
        // The service type fills the remove label; without a service the string is formatted with
        // an empty string.
        val removeText = appContext.getString(R.string.android_integration_details_button_remove, service?.type ?: "")
        val label = TextFormatter.format(removeText)
        // requireViewById throws IllegalArgumentException if the remove button lacks that child.
        val labelView = binding.removeButton.requireViewById<TextView>(R.id.headerItemName)
        labelView.text = label
        labelView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_close, 0, 0, 0)
    }

    /**
     * Disposes the dialog helper before the framework's own detach handling runs.
     */
    override fun onDetachedFromWindow() {
        dialogHelper.dispose()
        super.onDetachedFromWindow()
    }
}
