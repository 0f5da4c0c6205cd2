// Other version's cases 23-29 of ContractMapper, moved here unchanged: nothing constructs
// ContractMapper with these kinds, and the combine*Results functions they call exist nowhere.
package app.contract

import com.talsatro.perfectgym.data.repo.fetchers.combineAccountSettingsResults
import com.talsatro.perfectgym.data.repo.fetchers.combineActivitiesResults
import com.talsatro.perfectgym.data.repo.fetchers.combineClassDetailsResults
import com.talsatro.perfectgym.data.repo.fetchers.combineClassesBookingsResults
import com.talsatro.perfectgym.data.repo.fetchers.combineClassesListResults
import com.talsatro.perfectgym.data.repo.fetchers.combineClassesRatingsResults
import com.talsatro.perfectgym.data.repo.fetchers.combineClassesResults

/**
 * Picks one combine function by index and hands it the argument as an array of partial results,
 * returning whatever that function builds.
 */
class ContractMapperRest(val index: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (index) {
            23 -> {
                // The cast checks only that p1 is an object array, so any element types pass it. A
                // null or non-array argument throws here, before the combine call.
                p1 as Array<Any>
                return combineAccountSettingsResults(p1)
            }

            24 -> {
                p1 as Array<Any>
                return combineActivitiesResults(p1)
            }

            25 -> {
                p1 as Array<Any>
                return combineClassDetailsResults(p1)
            }

            26 -> {
                p1 as Array<Any>
                return combineClassesBookingsResults(p1)
            }

            27 -> {
                p1 as Array<Any>
                return combineClassesResults(p1)
            }

            28 -> {
                p1 as Array<Any>
                return combineClassesListResults(p1)
            }

            else -> {
                // Every index other than 23 to 28, including negatives, lands here and combines
                // ratings results.
                p1 as Array<Any>
                return combineClassesRatingsResults(p1)
            }
        }
    }
}
