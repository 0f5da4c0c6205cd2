/*
 * Renders the member card view straight from FamilyMembersState values, with no activity, and
 * records every event the view emits. The application and translator are set in AppProviders
 * before the view is built. One state with two members and a member number shows the card, its
 * code and the family list. A tap on a family row is then checked as an event. A second state with
 * a blank number and a single member hides both the code and the list.
 */
package com.talsatro.perfectgym.profile.membercard

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.membercard.FamilyMembersState
import app.membercard.MemberCardClicked
import app.membercard.MemberCardItem
import app.membercard.MemberCardView
import app.model.AppProviders
import app.support.ApplicationHolder
import app.support.Translator
import com.perfectgym.perfectgymgo2.oktopus.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MemberCardScreenTest {

    /**
     * Builds a card in which only the relation id, first name and member number vary; every other
     * field is fixed or null.
     */
    private fun card(relationId: Long?, firstName: String, businessNumber: String?) =
        MemberCardItem(relationId, firstName, "Nowak", null, businessNumber, "Downtown", null, null, null)

    @Test
    fun theCardShowsTheMemberWithItsCodeAndAFamilyCardTapIsSent() {
        val app = RuntimeEnvironment.getApplication()
        AppProviders.provideApplication = ApplicationHolder(app)
        AppProviders.provideTranslator = { Translator }
        // The theme wrapper lets the view inflate with the app's theme attributes available.
        val screen = MemberCardView(ContextThemeWrapper(app, R.style.AppTheme))
        val events = mutableListOf<Any>()
        // Every emitted event is kept in order, so the test can read the latest one with
        // events.last().
        screen.eventS.subscribe { events.add(it) }

        // The own card has a null relation id and the child card has 5. The state lists both and
        // selects the own card.
        val own = card(null, "Anna", "M-1001")
        val child = card(5, "Ola", "M-1002")
        screen.accept(FamilyMembersState(listOf(own, child), own, false))

        assertEquals("Anna", screen.requireViewById<TextView>(R.id.memberFirstName).text.toString())
        // With no contract data on the card, the membership line shows this translated text and
        // the expiry line is hidden.
        assertEquals("No active contract", screen.requireViewById<TextView>(R.id.membership).text.toString())
        assertEquals(View.GONE, screen.requireViewById<View>(R.id.expirationTxt).visibility)
        assertEquals(View.VISIBLE, screen.requireViewById<View>(R.id.qrCodeLayout).visibility)
        val list = screen.requireViewById<RecyclerView>(R.id.familyMembersList)
        assertEquals(View.VISIBLE, list.visibility)

        // A RecyclerView creates view holders only during layout. Without measure and layout,
        // findViewHolderForAdapterPosition returns null and the !! throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Position 1 holds the child, so the tap must emit a click event carrying that exact item.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(MemberCardClicked(child), events.last())

        // A blank member number leaves no code to show.
        screen.accept(FamilyMembersState(listOf(own), card(null, "Anna", " "), false))
        // INVISIBLE rather than GONE: the code area keeps its space in the layout while nothing
        // shows in it.
        assertEquals(View.INVISIBLE, screen.requireViewById<View>(R.id.qrCodeLayout).visibility)
        // With only one member listed, the family list is removed from the layout.
        assertEquals(View.GONE, list.visibility)
    }
}
