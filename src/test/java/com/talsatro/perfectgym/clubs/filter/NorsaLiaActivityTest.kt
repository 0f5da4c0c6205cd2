/*
 * Checks the clubs filter screen: the checked radio button follows the latest value of
 * currentFilterS, and tapping an item records a ChooseNorsaLia event in appEvents.
 */
package com.talsatro.perfectgym.clubs.filter

import android.app.Application
import android.os.Looper
import android.widget.RadioButton
import app.model.AppProviders
import app.model.NorsaLiaModelRef
import app.model.appModelOutput
import app.model.useAppModelOutput
import app.support.AnalyticsLogger
import app.support.ApplicationHolder
import com.jakewharton.rxrelay2.BehaviorRelay
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.NorsaLiaType
import com.talsatro.perfectgym.widget.ItemCheckable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import support.ProviderFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NorsaLiaActivityTest {

    @Test
    fun showsTheAppsClubsFilterAndSendsThePickedOne() {
        // Starts at ALL_CLUBS; the FAVOURITES value pushed after the activity is built must win,
        // showing the screen follows the stream after creation.
        val filterS = BehaviorRelay.createDefault<Any>(NorsaLiaType.ALL_CLUBS)
        val appEvents = mutableListOf<Any>()
        useAppModelOutput(appModelOutput(mapOf("currentFilterS" to filterS)), appEvents)
        AppProviders.provideApplication = ApplicationHolder(RuntimeEnvironment.getApplication())
        AppProviders.eventLogger = { AnalyticsLogger(it) }
        AppProviders.norsaLiaModel = ProviderFactory.create(NorsaLiaModelRef.INSTANCE)

        val activity = Robolectric.buildActivity(NorsaLiaActivity::class.java).setup().get()
        filterS.accept(NorsaLiaType.FAVOURITES)
        shadowOf(Looper.getMainLooper()).idle()
        fun item(id: Int) = activity.requireViewById<ItemCheckable>(id)
        // Items in screen order are all clubs, favourite clubs and my membership; only the
        // favourite one is checked.
        assertEquals(listOf(false, true, false), listOf(R.id.norsaLiaAllClubs, R.id.norsaLiaFavouriteClubs, R.id.norsaLiaMyMembership)
            .map { item(it).requireViewById<RadioButton>(R.id.itemRadioButton).isChecked })

        // The click goes to the item's inner checkable view, and exactly one event naming
        // MY_MEMBERSHIP is expected.
        item(R.id.norsaLiaMyMembership).binding.itemCheckable.performClick()
        assertEquals(listOf(AppEvent.User.Clubs.ChooseNorsaLia(NorsaLiaType.MY_MEMBERSHIP)), appEvents)
    }
}
