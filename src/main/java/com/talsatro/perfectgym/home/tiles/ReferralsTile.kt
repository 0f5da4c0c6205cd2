/*
 * Renders a referral box with a send button and forwards throttled clicks of that button into
 * eventS. The constructor inflates the layout into this view and fails if any of the five expected
 * children is missing. accept hides the tile on every call, whatever state it receives.
 */
package com.talsatro.perfectgym.home.tiles

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.model.StateEventHub
import com.perfectgym.perfectgymgo2.oktopus.R
import common.DataClassHelper
import events.EventSubject as EventRelay
import app.support.subscribeWith
import ui.ViewFinder
import app.trainer3.inflate
import app.trainer3.throttledClicks

class ReferralsTile : FrameLayout, StateEventHub {
    override val eventS = EventRelay<Any>()

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {
        // Inflates with attach set to true, so children are looked up on this view directly.
        inflate(R.layout.home_referrals_tile, true)

        // Every view of the layout has to be present, otherwise the tile cannot be built
        fun <T : View> requireChild(id: Int): T =
            ViewFinder.findChildViewById<T>(this, id)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        // Looked up only for the presence check; the result is not kept.
        requireChild<ConstraintLayout>(R.id.referralBox)
        requireChild<TextView>(R.id.referralBoxDescription)
        requireChild<ImageView>(R.id.referralBoxGiftImage)
        val referralBoxSendButton = requireChild<Button>(R.id.referralBoxSendButton)
        requireChild<TextView>(R.id.referralBoxTitle)
        referralBoxSendButton.throttledClicks().subscribeWith(eventS)
    }

    override fun accept(state: Any?) {
        // The state is handed to DataClassHelper.consume and is not used for binding.
        DataClassHelper.consume(state)
        visibility = View.GONE
    }
}
