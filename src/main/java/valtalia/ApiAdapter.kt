package valtalia

import com.talsatro.perfectgym.appmodel.navigation.Screen

// The kind of the R8-merged ApiAdapter that the build uses: the start screen of a member (buildScreenStreams).
// Its other kinds and members wait unchanged in ApiAdapterRest.kt (out).
class ApiAdapter(@JvmField val id: Int) : io.reactivex.functions.Function3<Any, Any, Any, Any> {

    override fun apply(t: Any, u: Any, v: Any): Any {
        when (id) {
            11 -> {
                val isMembershipEnabled = t as Boolean
                val isUserLoggedIn = u as Boolean
                val isOpenedFromPush = v as Boolean

                // Order matters: a logged-in user goes to HOME even if membership is enabled. When
                // not logged in, opening from a push leads to LOGIN instead of WELCOME.
                return when {
                    isUserLoggedIn -> Screen.HOME
                    isMembershipEnabled -> Screen.MEMBERSHIP
                    !isOpenedFromPush -> Screen.WELCOME
                    else -> Screen.LOGIN
                }
            }

            else -> throw IllegalArgumentException("no ApiAdapter kind $id in this build")
        }
    }
}
