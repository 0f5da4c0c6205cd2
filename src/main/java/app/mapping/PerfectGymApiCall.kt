/*
 * Acts as a bound four-argument function reference whose receiver is cast to PerfectGymApi at each
 * call. Kind 0 passes four strings to register, and any other kind calls connectOAuth1Service with
 * the second argument turned into a Long, so an Int 7 becomes 7L. Arity, owner, name, signature
 * and flags pass unchanged to FunctionReferenceImpl.
 */
package app.mapping

import com.talsatro.perfectgym.api.PerfectGymApi
import kotlin.jvm.internal.FunctionReferenceImpl

class PerfectGymApiCall(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?, arg4: Any?): Any? {
        return when (kind) {
            0 -> {
                (receiver as PerfectGymApi).register(
                    arg1 as String,
                    arg2 as String,
                    arg3 as String,
                    arg4 as String
                )
            }
            else -> {
                (receiver as PerfectGymApi).connectOAuth1Service(
                    arg1 as String,
                    (arg2 as Number).toLong(),
                    arg3 as String,
                    arg4 as String
                )
            }
        }
    }
}
