/*
 * Holds six untyped observable streams for the selected and favourite trainers, trainers by club
 * and by company, trainer skills and the busy state.
 */
package app.mapping

import io.reactivex.Observable as Observable2

data class TrainersAppOutput(
        val selectedTrainerS: Observable2<*>,
        val favouriteTrainersS: Observable2<*>,
        val trainersInClubS: Observable2<*>,
        val trainersInCompanyS: Observable2<*>,
        val trainersSkillsS: Observable2<*>,
        val isBusyS: Observable2<*>
)
