/*
 * Feeds the fullscreen photo viewer with the selected club's photo URLs and the selected photo,
 * and turns a back press into navigation to the club details screen.
 */
package app.model

import app.mapping.AppModelOutput
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import app.support.publishLatest
import app.support.replayLatest
import app.support.ValueHolder
import com.talsatro.perfectgym.data.ClubDetails
import photo.FullscreenPhotoEvent
import photo.PhotoState

fun fullscreenPhotoModelImpl(appModelOutput: AppModelOutput, events: Observable<Any>): Pair<Observable<*>, Observable<*>> {
    val clubs = appModelOutput.clubs
    // Either input may arrive bare or wrapped in ValueHolder. A value that is not a ClubDetails
    // gives an empty URL list, and a selection that is not a String becomes null.
    val setupO = Observables.combineLatest(clubs.selectedClubDetailsS, clubs.selectedPhotoUrlS) { favouriteClub, index ->

        PhotoState(clubOf(favouriteClub)?.photosUrls.orEmpty(), (if (index is ValueHolder<*>) index.value else index) as? String)
    }.replayLatest()

    // Only back presses are handled here, and each one navigates to CLUB_DETAILS.
    val photoClickedE = events.ofType(FullscreenPhotoEvent.OnBackPressed::class.java)
            .map { AppEvent.User.ChooseScreen(Screen.CLUB_DETAILS) }
            .publishLatest()

    return setupO to photoClickedE
}

/** The club that a clubs output holds, bare or in a ValueHolder. */
private fun clubOf(value: Any?): ClubDetails? = (if (value is ValueHolder<*>) value.value else value) as? ClubDetails
