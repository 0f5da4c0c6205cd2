/*
 * Declares every event as a singleton or a marker type, so the model tells events apart by type or
 * identity alone; none of them carries data.
 */
package ui.perfectscore

/**
 * The perfect score screen's events. The view sends them (PerfectScoreView through CallbackAdapter,
 * PerfectScoreYourPointsView) and perfectScoreModelImpl reads them under its own names: a
 * PerfectScoreEvent becomes an app event, a PerfectScoreRequest or PerfectScoreDetails shows the
 * points explanation and a PerfectScoreStatus hides it.
 */
sealed class PerfectScoreEvent {
    /** The values of the calculation change dialog's buttons, as PerfectScoreMapper names them. */
    object GoalCalculationDetailsInfoPopupActions {
        /**
         * These nested objects share no supertype, not even PerfectScoreEvent, so each is matched
         * by identity.
         */
        object Details
        object Ok
    }

    object PerfectScoreList {
        object PerfectScoreInfo
    }
}

/** Pull to refresh. */
object RefreshClicked : PerfectScoreEvent()

/** The check awards button. */
object OpenAwardsClicked : PerfectScoreEvent()

/** Shows the points explanation. */
interface PerfectScoreRequest

/** Hides the points explanation; the instance itself is the calculation change dialog's OK. */
open class PerfectScoreStatus {
    /**
     * The companion extends its own class, so the bare name PerfectScoreStatus is itself a value,
     * and a check for PerfectScoreStatus matches it and SettingsClosed alike.
     */
    companion object : PerfectScoreStatus()
}

/** The calculation change dialog's OK: the dialog is not shown again. */
typealias FreezePerfectScoreCard = PerfectScoreStatus.Companion

/** The points explanation's confirm button. */
object SettingsClosed : PerfectScoreStatus()

/** The calculation change dialog's details button: the dialog is not shown again, the explanation is. */
object PerfectScoreDetails

/** The awards list's info. */
typealias PerfectScoreInfo = PerfectScoreEvent.PerfectScoreList.PerfectScoreInfo
