/*
 * Checks that the trainer details screen shows the selected trainer's name and description, and
 * that its favourite menu item follows the favourites stream. The favourites come through a
 * BehaviorRelay so the test can change them after start. The item reads Add while the trainer's id
 * is absent and Remove once the set holds it. Each tap sends the event that matches the label
 * shown at that moment.
 */
package com.talsatro.perfectgym.pt

import android.app.Application
import android.os.Looper
import android.widget.TextView
import app.model.AppProviders
import app.model.appModelOutput
import app.model.useAppModelOutput
import app.support.AnalyticsLogger
import app.support.ApplicationHolder
import app.support.Translator
import app.support.ValueHolder
import app.trainer2.TrainerDetailsModel
import com.jakewharton.rxrelay2.BehaviorRelay
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.Trainer
import com.talsatro.perfectgym.trainers.details.TrainerDetailsActivity
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import support.ProviderFactory
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrainerDetailsActivityTest {

    @Test
    fun showsTheTrainerAndItsFavouriteActionAddsOrRemovesItAsTheFavouritesSay() {
        val appEvents = mutableListOf<Any>()
        // Starts empty so the first label is Add. BehaviorRelay replays its latest value to each
        // new subscriber, so the screen gets the set whenever it subscribes.
        val favouritesS = BehaviorRelay.createDefault<Any>(emptySet<Long>())
        useAppModelOutput(appModelOutput(mapOf(
            "selectedTrainerS" to Observable.just(ValueHolder(Trainer(5, "Anna Nowak", null, "Personal trainer", "Strength and mobility"))),
            "favouriteTrainersS" to favouritesS
        )), appEvents)
        AppProviders.provideApplication = ApplicationHolder(RuntimeEnvironment.getApplication())
        AppProviders.provideLocale = { Locale.UK }
        AppProviders.provideTranslator = { Translator }
        AppProviders.eventLogger = { AnalyticsLogger(it) }
        AppProviders.trainerDetails = ProviderFactory.create(TrainerDetailsModel)

        val activity = Robolectric.buildActivity(TrainerDetailsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Anna Nowak", activity.requireViewById<TextView>(R.id.trainerNameView).text.toString())
        assertEquals("Strength and mobility", activity.requireViewById<TextView>(R.id.trainerDescriptionView).text.toString())
        val menu = activity.requireViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu
        assertEquals("Add to favourites", menu.findItem(R.id.favouriteAction).title.toString())

        // This tap sends AddToFavourites(5). The label is only checked again after the relay is
        // given a set that holds id 5.
        menu.performIdentifierAction(R.id.favouriteAction, 0)
        favouritesS.accept(setOf(5L)) // the server kept the favourite and the favourites were fetched again
        shadowOf(Looper.getMainLooper()).idle()
        // Once the set holds 5, the same item offers removal.
        assertEquals("Remove from favourites", menu.findItem(R.id.favouriteAction).title.toString())
        menu.performIdentifierAction(R.id.favouriteAction, 0)
        // Two taps give two events, with the label at each tap choosing between add and remove.
        assertEquals(listOf<Any>(AppEvent.User.Trainers.AddToFavourites(5), AppEvent.User.Trainers.RemoveFromFavourites(5)), appEvents)
    }
}
