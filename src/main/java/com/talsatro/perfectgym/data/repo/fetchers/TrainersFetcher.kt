package com.talsatro.perfectgym.data.repo.fetchers

import app.model.requests.BookingStatus
import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.repo.CompanyI
import com.talsatro.perfectgym.data.repo.mapFetchResultToUnit
import com.talsatro.perfectgym.data.repo.fetchers.utils.favouriteTrainers
import com.talsatro.perfectgym.data.repo.fetchers.utils.trainers
import com.talsatro.perfectgym.data.repo.fetchers.utils.trainersClubs
import com.talsatro.perfectgym.data.repo.fetchers.utils.trainersSkills
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import io.reactivex.Observable

// Combines all trainer related fetches into a single fetch result
internal fun trainersFetcher(
        api: PerfectGymApi, db: INewPerfectGymDb
): CompanyI.() -> Observable<BookingStatus> = {
    Observable.combineLatest(
            listOf(
                    favouriteTrainers(api, db)(this),
                    trainers(api, db)(this),
                    trainersClubs(api, db)(this),
                    trainersSkills(api, db)(this)
            )
    ) { list: Array<Any> -> mapFetchResultToUnit(*list) }
}
