/*
 * Adds the club id given at construction to each result, which is wrapped as it is, null included.
 */
package app.mapping

import app.model.requests.ListHolder

/** Pairs the rows read for a club, as a ListHolder, with the club's id. */
class ClubIdMapper(private val clubId: Long, val kind: Int) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? = Pair(clubId, ListHolder(result))
}
