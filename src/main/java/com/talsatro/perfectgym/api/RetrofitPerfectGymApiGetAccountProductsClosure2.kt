/*
 * Converts one AccountProductGoApiDto into a DbAccountProduct by calling asAccountProduct; it
 * holds no state.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.DbAccountProduct
import com.talsatro.perfectgym.entitiesendpoint.responses.AccountProductGoApiDto

internal object RetrofitPerfectGymApiGetAccountProductsClosure2 : (AccountProductGoApiDto) -> DbAccountProduct by { it.asAccountProduct() }
