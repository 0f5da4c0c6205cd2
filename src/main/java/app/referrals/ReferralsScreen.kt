/*
 * Referrals screen with a toolbar, tabs over the prizes and rule views, and a send button. Its
 * outgoing event stream merges send clicks with the events of both child views. Each incoming
 * ReferralsState is forwarded unchanged to both child views.
 */
package app.referrals

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.perfectgym.perfectgymgo2.oktopus.R
import app.binding.ReferralsBinding
import app.model.StateEventHub
import events.EventSubject
import app.support.subscribeWith
import app.trainer3.inflate2
import app.trainer3.setTitleRes
import app.trainer3.setupTabs
import app.trainer3.throttledClicks

class ReferralsScreen(context: Context) : ConstraintLayout(context, null, 0), StateEventHub {

    private val binding: ReferralsBinding
    override val eventS = EventSubject<Any>()

    init {
        inflate2(R.layout.referrals_screen, true)

        binding = ReferralsBinding.bind(this)

        binding.apply {
            toolbar.setTitleRes(R.string.android_referrals_title)

            // Tabs are labelled with the prizes and rule strings and tied to oneOfLayout.
            tabLayout.setupTabs(
                    oneOfLayout,
                    R.string.android_referrals_prizes,
                    R.string.android_referrals_rule
            )

            // Each throttled click becomes the ReferralsSource object. map<Any> widens the type so
            // that the child views' event streams can be merged in.
            val sendViewEvent = referralsSendButton.throttledClicks()
                    .map<Any> { ReferralsSource }
                    .mergeWith(referralsPrizesView.eventS)
                    .mergeWith(referralsRuleView.eventS)

            sendViewEvent.subscribeWith(eventS)
        }
    }

    override fun accept(t: Any) {
        // A state of any other type throws ClassCastException.
        t as ReferralsState
        binding.referralsPrizesView.accept(t)
        binding.referralsRuleView.accept(t)
    }

    val toolbar get() = binding.toolbar
}
