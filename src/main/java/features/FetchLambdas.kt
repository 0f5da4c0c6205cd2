/*
 * Wraps each emission of a database read in a ListHolder.
 */
package features

import app.model.requests.ListHolder
import io.reactivex.Observable

/** Reads the rows of one id from the database: the read's results (the rows as a ListHolder). */
class DetailsFetchLambdas(private val fetcher: ClubFetcher, val kind: Int) : (Any?) -> Any? {
    /**
     * The fetcher's result is cast to Observable, so a fetcher that returns anything else throws.
     */
    override fun invoke(id: Any?): Any? = (fetcher(id) as Observable<*>).map { rows -> ListHolder(rows) }
}
