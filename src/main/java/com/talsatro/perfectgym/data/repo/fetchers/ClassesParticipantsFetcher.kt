package com.talsatro.perfectgym.data.repo.fetchers

import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.repo.RemoteAccountI
import com.talsatro.perfectgym.data.repo.fetchers.utils.classesParticipants
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import qg.g_2

/**
 * The returned lambda runs with a RemoteAccountI receiver, so the participants fetch is built per
 * account each time it is invoked, not once for the factory.
 */
fun classesParticipantsFetcher(api: PerfectGymApi,
                                        db: INewPerfectGymDb): RemoteAccountI.() -> g_2<*> =
        {
            classesParticipants(api, db)(this)
        }
