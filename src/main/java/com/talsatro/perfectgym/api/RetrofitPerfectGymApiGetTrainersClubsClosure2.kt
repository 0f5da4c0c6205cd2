/*
 * Singleton function converting one instructor club DTO into a DbTrainerClub by delegating to
 * asTrainerClub.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.DbTrainerClub
import com.talsatro.perfectgym.entitiesendpoint.responses.InstructorClubGoApiDto

internal object RetrofitPerfectGymApiGetTrainersClubsClosure2 :
    (InstructorClubGoApiDto) -> DbTrainerClub by InstructorClubGoApiDto::asTrainerClub
