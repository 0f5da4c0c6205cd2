/*
 * Both kinds build the same pair, so kind does not change the result.
 */
package app.mapping

import app.support.ValueHolder

/**
 * Pairs a rating call's parameters (kind 0: the rating, kind 1: the visit id to dismiss) with the
 * user's token, in the order the API call takes them.
 */
class RatingTokenCombiners(val kind: Int) : (Any?, Any?) -> Any? {

    /**
     * The holder's value may be null, so the token in the pair is nullable. The parameters pass
     * through unchanged.
     */
    override fun invoke(params: Any?, token: Any?): Any? = Pair((token as ValueHolder<*>).value as String?, params)
}
