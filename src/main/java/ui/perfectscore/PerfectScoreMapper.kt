package ui.perfectscore

import ui.dialog.ContractKindA
import ui.dialog.ContractKindB

/**
 * One mapping function per caseIndex. Each case casts its input to the type it expects, so an
 * input of another type throws ClassCastException. Cases 0 to 3 are the perfect score screen's;
 * the class details screen's wait in PerfectScoreMapperRest.kt.
 */
class PerfectScoreMapper(val caseIndex: Int) : (Any?) -> Any? {
    override operator fun invoke(input: Any?): Any? {
        return when(caseIndex) {
            0 -> {
                input as ContractKindA
                PerfectScoreEvent.GoalCalculationDetailsInfoPopupActions.Details
            }
            1 -> {
                input as Unit
                PerfectScoreEvent.PerfectScoreList.PerfectScoreInfo
            }
            2 -> {
                // no value of this input type exists: null fails the parameter check, anything else the cast
                if (input == null) throw NullPointerException("it")
                throw ClassCastException()
            }
            3 -> {
                input as ContractKindB
                PerfectScoreEvent.GoalCalculationDetailsInfoPopupActions.Ok
            }
            // cases 4 on are the class details screen's (PerfectScoreMapperRest.kt)
            else -> throw IllegalArgumentException("no perfect score mapping $caseIndex")
        }
    }
}
