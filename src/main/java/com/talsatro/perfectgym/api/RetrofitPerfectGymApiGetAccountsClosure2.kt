/*
 * Singleton mapper from one AccountGoApiDto to DbAccount through asAccount.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.DbAccount
import com.talsatro.perfectgym.entitiesendpoint.responses.AccountGoApiDto

internal object RetrofitPerfectGymApiGetAccountsClosure2 : (AccountGoApiDto) -> DbAccount by { it.asAccount() }
