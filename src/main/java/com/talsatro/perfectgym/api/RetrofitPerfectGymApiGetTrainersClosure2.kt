/*
 * Singleton function converting one instructor DTO into a DbTrainer through
 * InstructorGoApiDto.asTrainer.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.DbTrainer
import com.talsatro.perfectgym.entitiesendpoint.responses.InstructorGoApiDto

internal object RetrofitPerfectGymApiGetTrainersClosure2 :
    (InstructorGoApiDto) -> DbTrainer by InstructorGoApiDto::asTrainer
