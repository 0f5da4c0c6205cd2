/*
 * Snack bar layout that inflates its own content and checks that its required child views exist.
 * It turns throttled taps on its button into ButtonTapped events on eventS. accept passes incoming
 * states to DataClassHelper.consume and changes no view here. Construction fails fast: each
 * missing view throws a NullPointerException naming its resource ID.
 */
package com.talsatro.perfectgym.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import bindings.LoaderBinding
import com.perfectgym.perfectgymgo2.oktopus.R
import app.model.StateEventHub
import events.EventSubject
import helpers.DataClassHelper
import shared.findView
import app.trainer3.inflate2
import app.trainer3.throttledClicks
import app.support.subscribeWith

class SnackBarView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0), StateEventHub {
    /**
     * Declared before the init block, so it is already set when bindViews subscribes the button
     * into it.
     */
    override val eventS = EventSubject<Any>()
    private lateinit var binding: LoaderBinding

    init {
        bindViews()
    }

    private fun bindViews() {
        // Attaching to this layout adds the children, so the findView lookups below can find them.
        inflate2(R.layout.snack_bar, true)

        // The guideline is only checked for presence; it is not used afterwards.
        val guideLine = findView<Guideline?>(R.id.goldenGuide)
        guideLine ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                resources.getResourceName(
                    R.id.goldenGuide
                )
            )
        )
        val btn = findView<AppCompatTextView?>(R.id.snackBarButton)
        btn ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                resources.getResourceName(
                    R.id.snackBarButton
                )
            )
        )
        val label = findView<AppCompatTextView?>(R.id.snackBarLabel)
        label ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                resources.getResourceName(
                    R.id.snackBarLabel
                )
            )
        )
        // Keeps the label as the binding's value.
        binding = LoaderBinding().also { it.value = label }

        // Each click that passes throttling becomes one ButtonTapped event.
        btn.throttledClicks().map(::mapAction).subscribeWith(eventS)
    }

    override fun accept(state: Any?) {
        DataClassHelper.consume(state)
    }

    private fun mapAction(unit: Unit): SnackBarEvents {
        return SnackBarEvents.ButtonTapped
    }
}
