package app.mapping

import io.reactivex.Scheduler
import io.reactivex.Single

import java.util.concurrent.TimeUnit

internal class TimedLookup(
    private val lookup: Scheduler,
    private val ids: (String, Long) -> Single<*>,
    private val kind: Int
) : (Any?) -> Any? {

    /**
     * All three kinds share one shape and differ only in the adapters used to map the result.
     */
    override fun invoke(v: Any?): Any? = when (kind) {
        0 -> run {
            // The input must be a Pair of Long and nullable String; the cast is unchecked, so a
            // mismatch surfaces only when the fields are read.
            val pair = v as Pair<Long, String?>
            val first = pair.first
            val second = pair.second
            // without a value, map the result of a one-second timer instead of a lookup
            val single = if (second == null) {
                fh.c_2(qg.p_2.j(1L, TimeUnit.SECONDS, lookup), MappingAdapter(EntranceResultFunctions(8), 13), 1)
            } else {
                // ids is called with the arguments swapped relative to the pair: string first,
                // then the Long.
                ah.l_2(fh.c_2(ids(second, first), MappingAdapter(EntranceResultFunctions(9), 14), 1),
                    FunctionAdapter2(2), null, 1)
            }
            single
        }
        1 -> run {
            val pair = v as Pair<Long, String?>
            val first = pair.first
            val second = pair.second
            // A null second again falls back to the one-second timer on lookup.
            val survey = if (second == null) {
                fh.c_2(qg.p_2.j(1L, TimeUnit.SECONDS, lookup), FunctionAdapter6(ClassResultFunctions(23), 7), 1)
            } else {
                ah.l_2(fh.c_2(ids(second, first), FunctionAdapter6(ClassResultFunctions(24), 8), 1),
                    FunctionAdapter2(7), null, 1)
            }
            survey
        }
        else -> run {
            val pair = v as Pair<Long, String?>
            val first = pair.first
            val second = pair.second
            val survey = if (second == null) {
                fh.c_2(qg.p_2.j(1L, TimeUnit.SECONDS, lookup), LookupAdapter(SurveyResultFunctions(18), 23), 1)
            } else {
                ah.l_2(fh.c_2(ids(second, first), LookupAdapter(SurveyResultFunctions(19), 24), 1),
                    AppUpdateHandler(10), null, 1)
            }
            survey
        }
    }
}
