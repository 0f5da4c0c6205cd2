/*
 * Hosts the membership screen: one inflated layout holds four stage views, and MembershipStages is
 * the single view that the screen binder sees. Events from all four views reach the model as one
 * merged stream. Each state from the model picks the stage view to show and hands it only the part
 * of the state it needs.
 */
package com.talsatro.perfectgym.membership

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.mapping2.MembershipScreenState
import app.model.AppProviders
import app.model.EdgeToEdgeActivity
import app.model.StateEventHub
import app.quanovio.ScreenLogBinder
import app.screen.ScreenBinder
import app.support.AnalyticsLogger
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.data.Company
import com.talsatro.perfectgym.membership.views.ConfirmAccountView
import com.talsatro.perfectgym.membership.views.MembershipNotFoundView
import com.talsatro.perfectgym.membership.views.MultipleMembershipsFoundView
import com.talsatro.perfectgym.membership.views.OneMembershipFoundView
import io.reactivex.Observable

/**
 * The member's membership: the e-mail to confirm first, then none, one or several memberships
 * found. Each stage has its view in membership_screen.xml; the view of the model's stage shows.
 */
class MembershipActivity : EdgeToEdgeActivity() {

    /**
     * Inflated with a null parent, so nothing is attached here. addToContainer in onCreate
     * attaches the root.
     */
    val binding by lazy { MembershipStages(layoutInflater.inflate(R.layout.membership_screen, null) as ViewGroup) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addToContainer(binding.root)
        ScreenBinder.bind(this, AppProviders.membershipModel.model.value, binding)
        ScreenLogBinder.bind(this, binding, AppProviders.analyticsLogger(this), AnalyticsLogger.Companion::toLogEvent)
    }

    /** The four stage views as one screen: their events together, the state to the view of its stage. */
    class MembershipStages(val root: ViewGroup) : StateEventHub {
        /**
         * requireViewById throws if the layout lacks one of these ids, so a mismatch fails as soon
         * as the view is built.
         */
        private val confirm: ConfirmAccountView = root.requireViewById(R.id.membershipConfirmAccount)
        private val notFound: MembershipNotFoundView = root.requireViewById(R.id.membershipNotFound)
        private val oneFound: OneMembershipFoundView = root.requireViewById(R.id.membershipOneFound)
        private val manyFound: MultipleMembershipsFoundView = root.requireViewById(R.id.membershipManyFound)

        /**
         * Merged once at construction, so the model receives taps from every stage view, including
         * hidden ones, as one stream.
         */
        override val eventS: Observable<Any> = Observable.merge(confirm.eventS, notFound.eventS, oneFound.eventS, manyFound.eventS)

        override fun accept(message: Any?) {
            // A null state is ignored and the views stay as they were. A message of any other type
            // makes the cast throw.
            val state = message as MembershipScreenState? ?: return
            // Exactly one view stays visible for each stage. For example, ONE_MEMBERSHIP_FOUND
            // shows oneFound and sets the other three to GONE. A null stage hides all four.
            confirm.visibility = if (state.stage == Membership.Stage.EMAIL_NOT_CONFIRMED) View.VISIBLE else View.GONE
            notFound.visibility = if (state.stage == Membership.Stage.NO_MEMBERSHIP_FOUND) View.VISIBLE else View.GONE
            oneFound.visibility = if (state.stage == Membership.Stage.ONE_MEMBERSHIP_FOUND) View.VISIBLE else View.GONE
            manyFound.visibility = if (state.stage == Membership.Stage.MANY_MEMBERSHIPS_FOUND) View.VISIBLE else View.GONE
            when (state.stage) {
                Membership.Stage.EMAIL_NOT_CONFIRMED -> confirm.accept(state)
                Membership.Stage.NO_MEMBERSHIP_FOUND -> notFound.accept(state.providedEmail)
                // Only the first membership is passed on, and an empty list passes null.
                Membership.Stage.ONE_MEMBERSHIP_FOUND -> oneFound.accept(state.availableMemberships.firstOrNull() as Company?)
                Membership.Stage.MANY_MEMBERSHIPS_FOUND -> manyFound.accept(state.availableMemberships)
                null -> {}
            }
        }
    }
}
