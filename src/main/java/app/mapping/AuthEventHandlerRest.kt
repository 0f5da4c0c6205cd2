/*
 * Turns an e-mail event into the forwarder's call for that address, passing the resulting Single
 * on with a response mapping of kind 25 and a response callback of kind 19.
 */
package app.mapping

import io.reactivex.Single

// Moved unchanged out of AuthEventHandler (excluded): the branch for kinds other than 0, which no caller builds
// (AuthFlowModel builds kind 0 only); ResponseMappingAdapter, ResponseMapping and ResponseCallback exist under no name.
class AuthEventHandlerRest(
    @JvmField val mapper: DbApiForwarder,
    @JvmField val kind: Int
) {

    fun invoke(appEvent: Any): Any {
        // The when holds only an else branch, so kind 0 takes this path too.
        return when (kind) {
            else -> {
                // A cast failure here means the caller sent a non-String event for a non-zero
                // kind.
                val email = appEvent as String
                ah.l_2(
                    fh.c_2(mapper(email) as Single<*>, ResponseMappingAdapter(ResponseMapping(25), 25), 1),
                    ResponseCallback(19),
                    null,
                    1
                )
            }
        }
    }
}
