/*
 * Builds the trainers state from several sources: the club's trainers and skills, a trimmed search
 * query, the favourite trainers, the chosen club and a busy flag. Factory events from the input
 * become info, list and filter requests. The query is trimmed and defaults to empty: " Yoga "
 * becomes "Yoga", and a null query becomes "". Trainers and skills are seeded with empty lists, so
 * filtering has input before any data loads.
 */
package app.model

import app.mapping.AppModelOutput
import app.support.materializeOnSignal as filterValues
import app.support.mapResult
import app.support.publishLatest
import app.support.replayLatest
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import trainers.ChangeQuery
import trainers.TrainersFilterModelFactory
import trainers.TrainersInfoModelFactory
import trainers.TrainersListModelFactory
import trainers.TrainersState

object PtTrainersModelImpl : Function2<AppModelOutput, Observable<Any>, Pair<Observable<*>, Observable<*>>> {
    override fun invoke(appModel: AppModelOutput, input: Observable<Any>): Pair<Observable<*>, Observable<*>> {
        val trainersAppOutput = appModel.trainers

        // Query search
        val queryS = input.ofType(ChangeQuery::class.java)
                .map { it.query.orEmpty().trim() }
                .startWith("")
                .distinctUntilChanged()
                .replayLatest()

        // Trainer Info
        val infoModelS = input.ofType(TrainersInfoModelFactory::class.java)
                .map(TrainersInfoModelFactory.Companion::infoModel)
                .publishLatest()

        // Trainers list
        val mainTabModelS = input.ofType(TrainersListModelFactory::class.java)
                .map(TrainersListModelFactory.Companion::listModel)
                .publishLatest()

        // Filter/Sort
        val companiesAndSkillsModelS = input.ofType(TrainersFilterModelFactory::class.java)
                .map(TrainersFilterModelFactory.Companion::filterModel)
                .publishLatest()

        // Trainers and skills
        val trainersAndSkillsS = Observable.combineLatest(
                (trainersAppOutput.trainersInClubS as Observable<List<Any>>).startWithArray(emptyList()),
                (trainersAppOutput.trainersSkillsS as Observable<List<Any>>).startWithArray(emptyList()),
                BiFunction { trainers, skills -> trainers to skills })
        // Emits an empty list first, then the result for the pair of seeded empty lists, then one
        // result for each trainers or skills change.
        val pagedListCompaniesAndSkillsS = trainersAndSkillsS
                .map(::trainersListResult)
                .startWithArray(emptyList())
                .replayLatest()

        // Filters set by user, with favourite trainers
        val filterModelS = Observable.combineLatest(
                Observable.combineLatest(
                        queryS,
                        pagedListCompaniesAndSkillsS,
                        BiFunction { query, trainers -> filterTrainers(query, trainers) }),
                trainersAppOutput.favouriteTrainersS,
                BiFunction { filtered, favourites -> filtered to favourites })
                .map(::withFavouriteTrainers)
                .map(::trainersListState)
                .replayLatest()

        // Follows the club selected for TorreRex. Equal consecutive club states are dropped, so
        // the trainers state is not rebuilt for the same club.
        val chosenClubS = appModel.chosenClub.selectedClubForTorreRexS
                .mapResult()
                .map(::chosenClubState)
                .filterValues()
                .distinctUntilChanged()
                .replayLatest()

        // Requests from the three factory event types, merged in emission order.
        val requestS = Observable.merge(companiesAndSkillsModelS, mainTabModelS, infoModelS)
        // Neither the favourite trainers nor the chosen club is seeded, so no state shows until
        // both have emitted and isBusyS has given a value.
        val stateS = Observable.combineLatest(
                filterModelS,
                chosenClubS,
                trainersAppOutput.isBusyS,
                Function3 { trainers, chosenClub, isBusy -> TrainersState(trainers, chosenClub, isBusy as Boolean) })

        return Pair(stateS, requestS)
    }
}
