package app.mapping

/** Pairs a result read for a club (the rows as a ListHolder, or the failure) with the club's id. */
class ClubIdMapper(private val clubId: Long, val kind: Int) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? = Pair(clubId, result)
}
