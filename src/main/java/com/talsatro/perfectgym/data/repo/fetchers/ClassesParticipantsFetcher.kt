/*
 * Exposes the participants fetch for a remote account as a receiver function, returning that
 * single source with no combining step.
 */
package com.talsatro.perfectgym.data.repo.fetchers

import app.model.requests.BookingStatus
import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.repo.RemoteAccountI
import com.talsatro.perfectgym.data.repo.fetchers.utils.classesParticipants
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import io.reactivex.Observable

/**
 * Each call builds the source anew from api and db, then applies it to the receiving account.
 */
fun classesParticipantsFetcher(api: PerfectGymApi,
                                        db: INewPerfectGymDb): RemoteAccountI.() -> Observable<BookingStatus> =
        {
            classesParticipants(api, db)(this)
        }
