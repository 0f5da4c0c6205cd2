/*
 * Supplies the perfect-score builder's RxJava building blocks: numbered lambdas that each reshape
 * one stream value, a combiner that decides whether the feature is on, and two request lambdas
 * that wrap the terms-link call and the settings save. Inputs arrive untyped and are cast to the
 * shape each kind expects, so a mismatched input throws ClassCastException. The request lambdas
 * turn every answer into a value: ContractEntry on success and CodedFailure on error. Once built,
 * their Singles therefore never signal an error.
 */
package mapping

import app.mapping.OpenBrowser
import app.mapping.ShowDialog
import app.model.requests.CodedFailure
import app.model.requests.ContractEntry
import app.model.requests.ListHolder
import app.support.ValueHolder
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.DbFeatureSetting
import com.talsatro.perfectgym.data.DbPerfectScore
import com.talsatro.perfectgym.data.DbPerfectScoreLevel
import com.talsatro.perfectgym.data.DbPerfectScoreSettings
import com.talsatro.perfectgym.data.DynamicFeature
import com.talsatro.perfectgym.data.PerfectScoreToSLink
import com.talsatro.perfectgym.data.RemoteAccountDetails
import com.talsatro.perfectgym.profile.perfectscore.PerfectScoreLevelType
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.BiFunction

/** The perfect-score builder's mappers and combiner handed to RxJava (the lambdas below, adapted). */
typealias PerfectScoreFunction = FunctionAdapter
typealias PerfectScoreMapper = FunctionAdapter

/** PerfectGymApi.generatePerfectScoreToSLink(token, remoteId), as the app model is handed it. */
typealias ReceiverFunction = (Any, Any?) -> Any?

/**
 * The perfect-score builder's lambdas; [kind] picks one, and each expects its own input type. The
 * fetch trigger's combiner (24) takes two values, all others one.
 */
class PerfectScoreLambda(private val kind: Int) : (Any?) -> Any?, (Any?, Any?) -> Any? {

    // Picks the one-argument lambda by kind. An unknown kind, or kind 24, which takes two
    // arguments, throws IllegalArgumentException instead of returning a value.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (kind) {
        // A timer tick or a screen event is only a trigger.
        15, 16 -> Unit
        // The settings and the levels of the member's current account are the ones fetched.
        20 -> ValueHolder((value as ValueHolder<RemoteAccountDetails?>).value?.remoteId)
        // This month's points; none stored yet counts as 0.
        21 -> ((value as ListHolder<*>).value as List<DbPerfectScore>).firstOrNull()?.points ?: 0
        // Drops the levels marked deleted and keeps the rest in their stored order; an empty input
        // gives an empty list.
        22 -> ((value as ListHolder<*>).value as List<DbPerfectScoreLevel>).filter { !it.isDeleted }
        // The level the member holds now: the one not yet demoted from.
        23 -> ValueHolder((value as List<DbPerfectScoreLevel>).lastOrNull { it.demotionDate == null }?.type)
        // A new level (after the first score change) is told in a dialog, once the feature is on.
        26 -> (value as Pair<PerfectScoreLevelType, Boolean>)
            .let { (level, enabled) -> ValueHolder(if (enabled) ShowDialog(level.levelName, level.levelDescription) else null) }
        // Unwraps the list holder and passes its value on as it is, without casting the items.
        27 -> (value as ListHolder<*>).value
        // A settings change keeps the stored settings' id.
        28 -> (value as Pair<AppEvent.User.PerfectScore.ChangeSettings, DbPerfectScoreSettings>)
            .let { (change, settings) -> settings.copy(showChangeCalculationModal = change.isEnabled) }
        // The terms-of-service link request's answer: the link, or nothing while it failed.
        17 -> ValueHolder(((value as? ContractEntry<*>)?.value as PerfectScoreToSLink?))
        // An absent link gives an empty holder instead of a url.
        18 -> ValueHolder((value as ValueHolder<PerfectScoreToSLink?>).value?.url)
        // The value must already be the url string, and it is opened exactly as given.
        19 -> OpenBrowser(value as String)
        else -> throw IllegalArgumentException("no one-argument perfect-score lambda $kind")
    }

    // Only kind 24 takes two arguments. The trigger must be a Triple whose middle item is the
    // level, and the second argument is the feature flag; for example, (t, L, x) with true gives
    // Pair(L, true).
    @Suppress("UNCHECKED_CAST")
    override fun invoke(trigger: Any?, enabled: Any?): Any? = when (kind) {
        // The level at each trigger, with whether the feature is on.
        24 -> Pair((trigger as Triple<*, *, *>).second as PerfectScoreLevelType, enabled as Boolean)
        else -> throw IllegalArgumentException("no two-argument perfect-score lambda $kind")
    }
}

/** Any trigger, as the Unit that the perfect-score fetch takes. */
class TriggerMapper(private val kind: Int) : io.reactivex.functions.Function<Any, Unit> {
    /**
     * The trigger's content is dropped and every emission becomes Unit, so only its timing matters
     * downstream.
     */
    override fun apply(value: Any) = Unit
}

/**
 * Whether the perfect score is on: not in the universal app, and the member's company has the
 * feature available.
 */
class CombineFunction(private val kind: Int) : BiFunction<Any, Any, Boolean> {
    override fun apply(universalAndFeatures: Any, level: Any): Boolean {
        // The result comes from the first argument, a pair of the universal flag and the feature
        // list.
        val (isUniversal, features) = universalAndFeatures as Pair<*, *>
        // A null universal flag counts as not universal, because only true excludes. Only a
        // DbFeatureSetting named PERFECT_SCORE that is available turns the feature on; other list
        // items are skipped.
        return isUniversal != true && (features as List<*>).any {
            it is DbFeatureSetting && it.featureName == DynamicFeature.PERFECT_SCORE && it.isAvailable
        }
    }
}

/**
 * Asks for the perfect-score terms-of-service link with the token and remote account of the
 * request ((trigger, token holder), remote id holder): the link, or the failure; no token is a
 * failure too.
 */
class ApiLambda(private val kind: Int, private val scheduler: Scheduler, private val api: ReceiverFunction) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // The input has the shape ((trigger, token holder), remote id holder), and the trigger
        // itself is not read.
        val (triggerAndToken, remoteId) = value as Pair<*, *>
        // With no token the API is never called; a CodedFailure with no cause is returned at once.
        val token = ((triggerAndToken as Pair<*, *>).second as ValueHolder<*>).value
            ?: return Single.just<Any>(CodedFailure(null as Throwable?))
        // defer postpones the API call until subscription, so it runs on the scheduler set by
        // subscribeOn. A thrown exception or a failed Single becomes a CodedFailure value.
        return Single.defer { api(token, (remoteId as ValueHolder<*>).value) as Single<*> }
            .map<Any> { ContractEntry(it) }
            .onErrorReturn { CodedFailure(it) }
            .subscribeOn(scheduler)
    }
}

/** Saves the perfect-score settings with [dbApi] (the database's saveDbPerfectScoreSettings): the saved settings, or the failure. */
class SettingsLambda(private val kind: Int, private val dbApi: (Any?) -> Any?) : (Any?) -> Any? {
    /**
     * Once the save Completable finishes, the settings passed in are given back as a
     * ContractEntry, and a save error becomes a CodedFailure. No scheduler is set here, so the
     * save runs wherever it is subscribed.
     */
    override fun invoke(value: Any?): Any? = (dbApi(value as DbPerfectScoreSettings) as Completable)
        .toSingleDefault<Any>(ContractEntry(value))
        .onErrorReturn { CodedFailure(it) }
}
