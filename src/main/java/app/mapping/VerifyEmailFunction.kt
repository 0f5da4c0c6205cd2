/*
 * Casts its argument to String and returns PerfectGymApi.verifyEmail's result for that email.
 */
package app.mapping

import com.talsatro.perfectgym.api.PerfectGymApi

class VerifyEmailFunction(
    private val receiver: PerfectGymApi
) : (Any?) -> Any? {
    override fun invoke(forEmail: Any?): Any {
        val email = forEmail as String
        return receiver.verifyEmail(email)
    }
}
