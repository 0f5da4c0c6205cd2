/*
 * Inflates a fixed layout into this frame and turns close-button taps into EvlaBexCloseClicked
 * events on eventS. Each child lookup that yields null throws a NullPointerException naming the
 * missing resource. Only the close button is kept for wiring; the other looked-up views are just
 * checked. accept ignores its state, so what the user sees comes entirely from the layout.
 */
package app.evlabex

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import app.model.StateEventHub
import app.support.subscribeWith
import app.trainer3.clicks
import com.perfectgym.perfectgymgo2.oktopus.R
import eg.e_2
import eg.f_2
import eh.f0_2
import app.trainer3.f9_2

class EvlaBexView(context: Context) : FrameLayout(context, null), StateEventHub<EvlaBexState> {

    override val eventS: f_2 = e_2()

    init {
        // attachToRoot is false and the view is added on the next line, so inflate returns the
        // layout's own root, which is later cast to ScrollView.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_facebook_disabled, this, false)
        addView(view)

        f9_2.a(view, R.id.divider) as View? ?: throw missingView(view, R.id.divider)
        val closeButton = f9_2.a(view, R.id.fbDialogCloseBtn) as TextView? ?: throw missingView(view, R.id.fbDialogCloseBtn)
        f9_2.a(view, R.id.fbDialogLogo) as ImageView? ?: throw missingView(view, R.id.fbDialogLogo)
        f9_2.a(view, R.id.fbDialogMessageOne) as TextView? ?: throw missingView(view, R.id.fbDialogMessageOne)
        f9_2.a(view, R.id.fbDialogMessageThree) as TextView? ?: throw missingView(view, R.id.fbDialogMessageThree)
        f9_2.a(view, R.id.fbDialogMessageTwo) as TextView? ?: throw missingView(view, R.id.fbDialogMessageTwo)
        f9_2.a(view, R.id.fbDialogTitle) as TextView? ?: throw missingView(view, R.id.fbDialogTitle)
        // The layout root must be a ScrollView; any other type throws ClassCastException here.
        view as ScrollView
        // Each tap on the close button emits one EvlaBexCloseClicked, which the dialog
        // listens for to dismiss itself.
        f0_2(closeButton.clicks(), { EvlaBexCloseClicked }, 3).subscribeWith(eventS)
    }

    override fun accept(state: EvlaBexState?) {
        // Nothing to render; the content is static.
    }
}

/**
 * getResourceName turns the numeric ID into its resource name for the exception message.
 */
private fun missingView(view: View, id: Int) =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
