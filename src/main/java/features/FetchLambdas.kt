package features

import app.model.requests.ListHolder
import app.model.requests.SimpleFailure
import io.reactivex.Observable

/** Reads the rows of one id from the database: a [ListHolder] of them, or the failure. */
class DetailsFetchLambdas(private val fetcher: ClubFetcher, val kind: Int) : (Any?) -> Any? {
    override fun invoke(id: Any?): Any? = (fetcher(id) as Observable<*>)
        .map<Any> { ListHolder(it) }
        .onErrorReturn { SimpleFailure(it) }
}

/** [DetailsFetchLambdas] at the call site that names the kind first. */
class ClubFetchLambdas(kind: Int, fetcher: ClubFetcher) : (Any?) -> Any? by DetailsFetchLambdas(fetcher, kind)
