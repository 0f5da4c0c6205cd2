/*
 * Converts one RemoteAccountGoApiDto into a DbRemoteAccount through its asRemoteAccount extension,
 * as a stateless singleton function object.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.DbRemoteAccount
import com.talsatro.perfectgym.entitiesendpoint.responses.RemoteAccountGoApiDto

internal object RetrofitPerfectGymApiGetRemoteAccountsClosure2 : (RemoteAccountGoApiDto) -> DbRemoteAccount {
    override fun invoke(dto: RemoteAccountGoApiDto): DbRemoteAccount = dto.asRemoteAccount()
}
