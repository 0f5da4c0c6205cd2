/*
 * Assembles the perfect score screen. Month score, levels, settings, clock, network and busy
 * streams from AppModelOutput are turned into shared, replayed values and joined through
 * createPerfectScoreModel into one model. Score inputs become navigation, dialog and detail
 * targets, which are merged into a single event stream.
 */
package app.model

import app.mapping.AppModelOutput
import app.support.ValueHolder
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.ofType
import ui.perfectscore.FreezePerfectScoreCard
import ui.perfectscore.PerfectScoreDetails
import ui.perfectscore.PerfectScoreEvent
import ui.perfectscore.PerfectScoreInfo
import ui.perfectscore.PerfectScoreRequest
import ui.perfectscore.PerfectScoreStatus
import util.combineLatest4
import util.distinctValues
import util.shareReplay

fun perfectScoreModelImpl(outputs: AppModelOutput, inputs: Observable<AppInput>): Pair<Observable<*>, Observable<*>> {
    val levels = outputs.perfectScore.levelsS
    val currentMonthScore = outputs.perfectScore.currentMonthScore
    val currentLevelS = outputs.perfectScore.currentLevelS
    val settings = outputs.perfectScore.settingsS
    val termsOfService = outputs.perfectScore.termsOfServiceLinkS
    val currentTime = outputs.currentTimeTenMinutesS
    val showProgress = outputs.perfectScore.isBusyS
    val units = outputs.isNetworkAvailableS

    // This flag is local to the screen: a PerfectScoreRequest or PerfectScoreDetails input sets it
    // to true, a PerfectScoreStatus sets it back to false, and it starts as false before any
    // input.
    val progress = Observable.merge(
        Observable.merge(inputs.ofType<PerfectScoreRequest>(), inputs.ofType<PerfectScoreDetails>())
            .map { true },
        inputs.ofType<PerfectScoreStatus>().map { false }
    ).startWith(false)

    val monthScore = currentMonthScore.distinctValues().shareReplay()
    // Days left are recomputed on every new score and on every clock value, so the count can drop
    // without a new score arriving.
    val daysLeft = Observables.combineLatest(monthScore, currentTime) { score, time ->
        score.daysLeft(time)
    }.shareReplay()
    val monthScoreProgress = monthScore.map { it.progress }.shareReplay()
    val currentScoreLevel = Observables.combineLatest(monthScore, levels) { score, levelsValue ->
        score.level(levelsValue)
    }.shareReplay()
    // This stays false whenever settings emits anything other than a SettingsValue, whatever the
    // time.
    val freezeCardVisibility = Observables.combineLatest(currentTime, settings) { time, settingsValue ->
        settingsValue is SettingsValue && settingsValue.canFreezePerfectScoreCard(time)
    }.shareReplay()
    // A holder with a null value becomes an empty link string, so the model never receives null
    // here.
    val termsOfServiceLink = termsOfService.map { (it as ValueHolder<*>).value?.toString() ?: "" }.shareReplay()

    // The outer combineLatest emits nothing until all eleven inner sources have emitted at least
    // once, so one silent source, such as settings, holds back the whole screen.
    val model = Observables.combineLatest(
        combineLatest4(currentLevelS, monthScoreProgress, monthScore, currentScoreLevel),
        combineLatest4(progress, showProgress, units, daysLeft),
        Observables.combineLatest(levels, freezeCardVisibility, termsOfServiceLink)
    ) { (level, scoreProgress, score, scoreLevel), (infoVisible, isBusy, unitsValue, daysLeftValue), (levelsValue, freezeCardVisible, termsLink) ->
        createPerfectScoreModel(
            levels = levelsValue,
            level = level,
            currentMonthScore = score,
            monthScoreProgress = scoreProgress,
            currentScoreLevel = scoreLevel,
            freezeCardVisibility = freezeCardVisible,
            progress = infoVisible,
            showProgress = isBusy,
            units = unitsValue,
            daysLeft = daysLeftValue,
            termsOfService = termsLink
        )
    }.shareReplay()

    val events = inputs.ofType<PerfectScoreEvent>()
        .map(::mapToPerfectScoreModelNavigation)
    // PerfectScoreDetails feeds both this stream and progress, so one details input opens the
    // next-level dialog and sets the progress flag to true; only PerfectScoreDetails ever reaches
    // the else branch.
    val dialogEvents = Observable.merge(inputs.ofType<FreezePerfectScoreCard>(), inputs.ofType<PerfectScoreDetails>())
        .map { input ->
            when (input) {
                is FreezePerfectScoreCard -> NavigationTarget.FreezeCard
                else -> DialogTarget.NextLevel
            }
        }
    val details = inputs.ofType<PerfectScoreInfo>()
        .map(::mapToPerfectScoreMoreNavigation)
    val navigation = Observable.merge(events, dialogEvents, details)
    return Pair(model, navigation)
}
