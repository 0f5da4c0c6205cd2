package app.model

import app.mapping.AppModelOutput
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import app.support.publishLatest
import app.support.replayLatest

/**
 * The setup replays its latest value, so a late subscriber still gets the club and photo; clicks
 * are only passed on as they happen.
 */
fun fullscreenPhotoModelImpl(appModelOutput: AppModelOutput, events: Observable<Any>): Pair<Observable<*>, Observable<*>> {
    val clubs = appModelOutput.clubs
    // Emits only once both the favourite club and the selected photo URL have a value.
    val setupO = Observables.combineLatest(clubs.favouriteClubS, clubs.selectedPhotoUrlS) { favouriteClub, index ->

        Pair(favouriteClub, index)
    }.replayLatest()

    val photoClickedE = events.ofType(PhotoClicked::class.java)
            .map { it.id }
            .publishLatest()

    return setupO to photoClickedE
}
