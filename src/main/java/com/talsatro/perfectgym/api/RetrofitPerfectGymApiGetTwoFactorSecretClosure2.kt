/*
 * Singleton function converting one two-factor secret DTO into a TwoFactorSecret by delegating to
 * asTwoFactorSecret.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.TwoFactorSecret
import com.talsatro.perfectgym.entitiesendpoint.responses.TwoFactorSecretGoApiDto

internal object RetrofitPerfectGymApiGetTwoFactorSecretClosure2 :
    (TwoFactorSecretGoApiDto) -> TwoFactorSecret by TwoFactorSecretGoApiDto::asTwoFactorSecret
