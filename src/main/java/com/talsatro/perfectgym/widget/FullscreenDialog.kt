/*
 * Shows a dialog-style panel with an icon, title, description, a replaceable middle area and
 * confirm and cancel actions, filled from a TrackingSelection. Content arrives through accept,
 * which forwards to bindContent, while the close icon and both buttons each emit the same close
 * event on eventS.
 */
package com.talsatro.perfectgym.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.support.subscribeWith
import app.calendar.TrackingSelection
import core.StateEventView
import dialogbinding.GoalWizardBinding
import com.jakewharton.rxrelay2.Relay as EventSource
import events.EventSubject
import reactive.Observable
import ui.ViewFinder
import ui.inflate
import app.trainer3.setTextOrHide
import app.trainer3.throttledClicks
import com.perfectgym.perfectgymgo2.oktopus.R

class FullscreenDialog(context: Context, attrs: AttributeSet?) : ConstraintLayout(context,
  attrs), StateEventView {

  private val views: GoalWizardBinding

  private val eventSubject = EventSubject<Any>()

  /**
   * Accepts null or a TrackingSelection; any other value fails the cast with a ClassCastException.
   */
  override fun accept(t: Any?) {
    bindContent(t as TrackingSelection?)
  }

  init {
    inflate(R.layout.fullscreen_dialog, true)

    // Looks up a child view, failing with the missing view's resource name.
    @Suppress("UNCHECKED_CAST")
    fun <T : View> requireView(id: Int): T =
      ViewFinder.findChildViewById(this, id) as T?
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    views = GoalWizardBinding(
      requireView<TextView>(R.id.fullscreenDialogCancelButton),
      requireView<ImageView>(R.id.fullscreenDialogCloseIcon),
      requireView<Button>(R.id.fullscreenDialogConfirmButton),
      requireView<TextView>(R.id.fullscreenDialogDescription),
      requireView<LinearLayout>(R.id.fullscreenDialogMiddleView),
      requireView<TextView>(R.id.fullscreenDialogTitle),
      requireView<ImageView>(R.id.fullscreenDialogTopIcon)
    )

    views.run {

      // All three controls map to the same OnClose event, so subscribers cannot tell them apart.
      // eventS returns eventSubject, which is already initialized here because it is declared
      // above the init block.
      Observable.merge(
        closeIcon.throttledClicks()
          .map { FullscreenDialogViewEvent.OnClose },
        confirmButton.throttledClicks()
          .map { FullscreenDialogViewEvent.OnClose },
        cancelButton.throttledClicks()
          .map { FullscreenDialogViewEvent.OnClose }
      ).subscribeWith(eventS)
    }
  }

  fun bindContent(t: TrackingSelection?) {
    views.run {
      // The top icon is cleared on every bind and never set from the selection.
      topIcon.setImageDrawable(null)

      title.text = t?.title ?: ""

      with(middleView) {
        // Removing first leaves at most one middle view per bind; Android throws if the added view
        // already has a parent, so one view must not be bound into two dialogs at once.
        removeAllViews()
        t?.middleView.takeIf { it != null }?.let { addView(it) }
      }

      description.setTextOrHide(t?.description)

      confirmButton.setTextOrHide(t?.confirmText)

      cancelButton.setTextOrHide(t?.cancelText)
    }
  }

  override val eventS: EventSource<Any>
    get() = eventSubject

  companion object {
    const val INITIAL_VALUE = 0
  }
}
