package app.mapping

import com.talsatro.perfectgym.api.PerfectGymApi

class PerfectGymApiCall(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : kotlin.jvm.internal.i(arity, receiver, owner, name, signature, flags), fi.e_2 {

    /**
     * Kind 0 calls register with four strings; every other kind calls connectOAuth1Service.
     */
    fun invokeApi(arg1: Any?, arg2: Any?, arg3: Any?, arg4: Any?): Any? {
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
