/*
 * Custom screen view that inflates the reminder settings layout and links it to a state/event hub.
 * State arrives through accept, which refreshes the reminder list, the loader and the permission
 * dialog. Events leave through eventRelay, exposed as eventS: save clicks, plus the dialog's show
 * and hide events mapped to confirm and dismiss. The reminders list is shared between accept,
 * which replaces its contents, and the recycler adapter, which reads it. The dialog controller is
 * released when the view leaves the window.
 */
package app.reminders.ui

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.model.StateEventHub
import app.loader.LoaderBinding
import app.dialogevents.HidePermissionDialog
import app.dialogevents.ShowPermissionDialog
import dialogs.DetailsController
import app.dialogs.PermissionDialogContent
import app.lists.replace
import app.lists.toRecyclerAdapter
import app.metrics.Binding
import app.support.subscribeWith
import app.views.bindToolbarTitle
import app.views.inflate
import app.trainer3.throttledClicks
import com.google.android.material.appbar.AppBarLayout
import com.perfectgym.perfectgymgo2.oktopus.R
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay

class ReminderSettingsView(context: Context) : ConstraintLayout(context, null), StateEventHub {
    /**
     * Declared before init because init subscribes the save button and dialog streams through
     * eventS, which returns this relay; declared later, it would still be null when init runs.
     */
    val eventRelay = PublishRelay.create<Any>()

    /**
     * Backing list for the recycler adapter, mutated in place so the adapter always reads the
     * current items.
     */
    val reminders = mutableListOf<Any?>()
    /**
     * Despite its name, this controller only shows the permission dialog, and its events feed the
     * confirm and dismiss events below.
     */
    val progressDialog = DetailsController(context, true)
    val binding: Binding

    init {
        inflate(R.layout.class_reminder_settings_screen, true)

        // Every required child must exist; the id checked last names the missing one.
        var missingId = R.id.appBarLayout
        var found: Binding? = null
        if (ViewBindings.findChildViewById<AppBarLayout>(this, R.id.appBarLayout) != null) {
            missingId = R.id.disclaimerText
            if (ViewBindings.findChildViewById<TextView>(this, R.id.disclaimerText) != null) {
                missingId = R.id.loader
                val loaderView = ViewBindings.findChildViewById<View>(this, R.id.loader)
                if (loaderView != null) {
                    // The loader child is cast to FrameLayout, so a layout using another view type
                    // there fails with ClassCastException, not the NullPointerException below.
                    val loader = LoaderBinding(loaderView as FrameLayout)
                    missingId = R.id.reminderSettingsSaveButton
                    val saveButton = ViewBindings.findChildViewById<Button>(this, R.id.reminderSettingsSaveButton)
                    if (saveButton != null) {
                        missingId = R.id.remindersRecycler
                        val recycler = ViewBindings.findChildViewById<RecyclerView>(this, R.id.remindersRecycler)
                        if (recycler != null) {
                            missingId = R.id.toolbar
                            val toolbar = ViewBindings.findChildViewById<Toolbar>(this, R.id.toolbar)
                            if (toolbar != null) {
                                found = Binding(
                                    loader = loader,
                                    saveButton = saveButton,
                                    recycler = recycler,
                                    toolbar = toolbar,
                                )
                            }
                        }
                    }
                }
            }
        }
        // Example: if every child but the toolbar exists, missingId ends as R.id.toolbar and the
        // message names that resource; disclaimerText is checked but not kept in the Binding.
        if (found == null) {
            val resourceName = resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = found
        binding.toolbar.bindToolbarTitle()

        binding.recycler.setHasFixedSize(true)
        // Each row holder gets this view, so rows can reach the hub through it.
        binding.recycler.adapter = reminders.toRecyclerAdapter(showEmptyStub = true) {
            ClassReminderViewHolder(this, it.inflate(R.layout.class_reminder_item, false))
        }

        binding.saveButton.throttledClicks().map { Event.SaveChanges }.subscribeWith(eventS)

        val dialogEvents = progressDialog.events
        // A ShowPermissionDialog event maps to PermissionDialogConfirmed and a
        // HidePermissionDialog event to PermissionDialogDismissed; both streams are merged into
        // the same relay as save clicks.
        dialogEvents.ofType(ShowPermissionDialog::class.java).map<Event> {
            Event.PermissionDialogConfirmed
        }.mergeWith(dialogEvents.ofType(HidePermissionDialog::class.java).map {
            Event.PermissionDialogDismissed
        }).subscribeWith(eventS)
    }

    override fun accept(message: Any?) {
        // A null message behaves like an empty state: the list is cleared, the loader is hidden
        // and the dialog gets render(null).
        val value = message as State?
        val reminders = value?.items ?: emptyList()
        this.reminders.replace(reminders)
        // The whole list is replaced, so the adapter is told everything changed, not which rows
        // changed.
        binding.recycler.adapter?.notifyDataSetChanged()
        binding.loader.root.isVisible = value?.isInProgress == true
        val shouldShowDialog = value?.showPermissionDialog == true
        // Three cases: hidden but wanted renders the content; shown and wanted is left alone so it
        // is not rendered again; any other pair, including hidden and unwanted, calls
        // render(null).
        if (!progressDialog.isShowing && shouldShowDialog) {
            progressDialog.render(PermissionDialogContent)
        } else if (progressDialog.isShowing && shouldShowDialog) {
            // already visible, leave it as it is
        } else {
            progressDialog.render(null)
        }
    }

    fun getToolbar(): Toolbar = binding.toolbar

    override fun onDetachedFromWindow() {
        // Released before super so the dialog is cleaned up while the view is still being
        // detached.
        progressDialog.release()
        super.onDetachedFromWindow()
    }

    override val eventS: Relay<Any>
        get() = eventRelay
}
