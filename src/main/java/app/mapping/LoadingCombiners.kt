/*
 * Combines several loading flags into one busy flag that is true when any input is exactly true.
 */
package app.mapping

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function4

/**
 * Joins loading flags into one: busy while any part is busy. Kind 13 (class ratings) takes the
 * pair of the rating and dismissal flags and the fetch's flag; kind 15 (trainers) four flags.
 */
class LoadingCombiners(val kind: Int) : BiFunction<Any, Any, Boolean>, Function4<Any, Any, Any, Any, Boolean> {

    /**
     * Any value other than true counts as idle, and the first input must be a Pair or the cast
     * fails.
     */
    override fun apply(first: Any, second: Any): Boolean =
        (first as Pair<*, *>).first == true || first.second == true || second == true

    override fun apply(first: Any, second: Any, third: Any, fourth: Any): Boolean =
        first == true || second == true || third == true || fourth == true
}
