/*
 * Builds a dialog from an inflated layout, fills its icon, texts and optional embedded content
 * from a DialogState, and reports button clicks as events. State arrives through accept or
 * updateState, which also forwards contentState to the embedded view. Clicks on the cancel and
 * confirm buttons become Cancel and Confirm events on eventSource, which is read through eventS.
 * The layout is inflated and the click stream is wired once, during construction.
 */
package ui.dialog

import android.content.Context
import android.graphics.drawable.Animatable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.perfectgym.perfectgymgo2.oktopus.R
import com.perfectgym.perfectgymgo2.oktopus.R.id as ViewIds
import com.jakewharton.rxrelay2.Relay as EventSource
import events.EventSubject
import app.trainer3.BindingViews
import app.trainer3.setTextOrHide
import app.trainer3.throttledClicks
import app.support.subscribeWith
import io.reactivex.Observable as Observable2
import vc.GoalWizardBinding
import app.model.Callback
import app.model.StateEventHub

class DialogView(context: Context, private val contentView: ViewGroup?) :
    RelativeLayout(context), StateEventHub {
    private val eventSource = EventSubject<Any>()

    /**
     * The layout is inflated with attachToRoot false and then attached by hand, and the binding
     * holds its children; a missing child throws during construction.
     */
    private val views = LayoutInflater.from(context).inflate(R.layout.dialog_view, this, false).run {
        addView(this)
        GoalWizardBinding(
            requireChild(this, ViewIds.cancelButton) as Button,
            requireChild(this, ViewIds.confirmButton) as Button,
            requireChild(this, ViewIds.contentContainer) as FrameLayout,
            requireChild(this, ViewIds.descriptionView) as TextView,
            requireChild(this, ViewIds.iconView) as ImageView,
            requireChild(this, ViewIds.titleView) as TextView,
            // layout variant of the shared binding
            3
        )
    }

    init {
        if (contentView != null) (views.contentContainer as FrameLayout).addView(contentView)
        Observable2.merge(
            (views.cancelButton as Button).throttledClicks().map { BookingDialogEvent.Cancel },
            (views.confirmButton as Button).throttledClicks().map { BookingDialogEvent.Confirm }
        ).subscribeWith(eventSource)
    }

    private fun requireChild(root: View, id: Int): View =
        BindingViews.findChild(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    /**
     * A non-null message that is not a DialogState fails the cast and throws.
     */
    override fun accept(message: Any?) = updateState(message as DialogState?)

    fun updateState(state: DialogState?) {
        (views.iconView as ImageView).apply {
            // With no icon the resource is 0 and the view is gone; an animatable drawable is
            // started each time state is applied.
            setImageResource(state?.iconResId ?: 0)
            visibility = if (state?.iconResId != null) VISIBLE else GONE
            (drawable as? Animatable)?.start()
        }
        (views.titleView as TextView).setTextOrHide(state?.title)

        with(views.descriptionView as TextView) { setTextOrHide(state?.description) }

        with(views.cancelButton as Button) { setTextOrHide(state?.cancelText) }

        with(views.confirmButton as Button) { setTextOrHide(state?.confirmText) }

        (views.contentContainer as FrameLayout).visibility =
            if (state?.contentState != null) VISIBLE else GONE
        // The embedded view must implement Callback or this cast throws; it receives contentState
        // even when that is null.
        contentView?.let { (it as Callback).accept(state?.contentState) }
    }

    override val eventS: EventSource<Any> get() {
        return eventSource
    }
}
