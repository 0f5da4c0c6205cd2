package features

import io.reactivex.Observable

/** Reads the rows of one id from the database: the read's results (the rows as a ListHolder, or the failure). */
class DetailsFetchLambdas(private val fetcher: ClubFetcher, val kind: Int) : (Any?) -> Any? {
    override fun invoke(id: Any?): Any? = fetcher(id) as Observable<*>
}
