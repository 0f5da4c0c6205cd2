/*
 * Builds a lookup for kinds 0 and 1 from a pair of a Long and an optional String. With the String
 * present, ids is called and its answer is mapped. Without it, a one-second timer on lookup is
 * mapped instead. The two kinds share this shape and differ only in the result functions and
 * adapter numbers they apply.
 */
package app.mapping

import java.util.concurrent.TimeUnit

// Kinds 0 and 1 of TimedLookup, which no caller selects: the same timed lookup over the club
// entrance and class result groups. Kept unchanged; TimedLookup keeps the kind that TrainersLogic
// uses for the favourite trainer requests.
private fun TimedLookup.restOfInvoke(v: Any?, lookup: qg.o_2, ids: (String, Long) -> qg.p_2<*>, kind: Int): Any? = when (kind) {
        // run makes the built chain the branch's value.
        0 -> run {
            // The input must be a Pair of Long and nullable String; the cast is unchecked, so a
            // mismatch surfaces only when the fields are read.
            val pair = v as Pair<Long, String?>
            // The Long is passed to ids as the second argument.
            val first = pair.first
            // A null String decides the timer path.
            val second = pair.second
            // without a value, map the result of a one-second timer instead of a lookup
            val single = if (second == null) {
                // On this path ids is never called, and the result comes from
                // EntranceResultFunctions kind 8.
                fh.c_2(qg.p_2.j(1L, TimeUnit.SECONDS, lookup), MappingAdapter(EntranceResultFunctions(8), 13), 1)
            } else {
                // ids is called with the arguments swapped relative to the pair: string first,
                // then the Long.
                ah.l_2(fh.c_2(ids(second, first), MappingAdapter(EntranceResultFunctions(9), 14), 1),
                    FunctionAdapter2(2), null, 1)
            }
            // The when returns the chain from whichever path was taken.
            single
        }
        // Same as kind 0, but the results go through ClassResultFunctions kinds 23 and 24 and the
        // adapter numbers 7 and 8.
        1 -> run {
            val pair = v as Pair<Long, String?>
            val first = pair.first
            val second = pair.second
            // A null second again falls back to the one-second timer on lookup.
            val survey = if (second == null) {
                // The timer path's result comes from ClassResultFunctions kind 23.
                fh.c_2(qg.p_2.j(1L, TimeUnit.SECONDS, lookup), FunctionAdapter6(ClassResultFunctions(23), 7), 1)
            } else {
                // As in kind 0, ids takes the String first and then the Long.
                ah.l_2(fh.c_2(ids(second, first), FunctionAdapter6(ClassResultFunctions(24), 8), 1),
                    FunctionAdapter2(7), null, 1)
            }
            survey
        }
    else -> null
}
