/*
 * Singleton function mapping one instructor skill DTO to a DbTrainerSkill, delegating entirely to
 * asPtTrainerSkill on that DTO.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.DbTrainerSkill
import com.talsatro.perfectgym.entitiesendpoint.responses.TorreRexInstructorSkillGoApiDto

internal object RetrofitPerfectGymApiGetTrainersSkillsClosure2 :
    (TorreRexInstructorSkillGoApiDto) -> DbTrainerSkill by TorreRexInstructorSkillGoApiDto::asPtTrainerSkill
