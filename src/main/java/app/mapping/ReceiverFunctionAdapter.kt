/*
 * Exposes eleven two-argument calls on a PerfectGymApi receiver as one Function2, with the index
 * picking which API method runs. Because it extends Kotlin's FunctionReferenceImpl, it keeps the
 * receiver, owner, name and signature metadata of a function reference while invoke dispatches by
 * index.
 */
package app.mapping

import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.entitiesendpoint.requests.DiscountedProductPriceParams
import com.talsatro.perfectgym.entitiesendpoint.requests.GenerateCoursesBookingLinkParams
import com.talsatro.perfectgym.entitiesendpoint.requests.GenerateCreateContractLinkParams
import com.talsatro.perfectgym.entitiesendpoint.requests.TrainerAvailabilityParams

class ReceiverFunctionAdapter(arity: Int, receiver: Any?, owner: Class<*>, name: String, type: String, flags: Int, val index: Int) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, type, flags), Function2<Any, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(a: Any, b: Any?): Any? = when (index) {
        // The second argument is read as a Number and widened to Long, so a boxed Int is accepted
        // as well as a Long.
        0 -> (receiver as PerfectGymApi).addClassesTypeToFavourites(a as String, (b as Number).toLong())
        1 -> (receiver as PerfectGymApi).removeClassesTypeFromFavourites(a as String, (b as Number).toLong())
        2 -> (receiver as PerfectGymApi).generateCreateContractLink(a as String, b as GenerateCreateContractLinkParams)
        3 -> (receiver as PerfectGymApi).getDiscountedProductPrice(a as String,
                b as DiscountedProductPriceParams)
        4 -> (receiver as PerfectGymApi).getAvailableSlots(a as String, b as TrainerAvailabilityParams)
         5 -> (receiver as PerfectGymApi).getTrainerAvailability(a as String, b as TrainerAvailabilityParams)
        // The nullable cast lets a null second argument pass through to the API call.
        6 -> (receiver as PerfectGymApi).generatePerfectScoreToSLink(a as String, b as Long?)
        7 -> (receiver as PerfectGymApi).enableTwoFactorAndCompleteLogIn(a as String, b as String)
        8 -> (receiver as PerfectGymApi).completeLogInWithTwoFactor(a as String, b as String)
        9 -> (receiver as PerfectGymApi).enableTwoFactor(a as String, b as String)
        // Any index outside 0 to 10 throws IllegalArgumentException when invoked, not when the
        // adapter is built.
        10 -> (receiver as PerfectGymApi).generateCoursesBookingLink(a as String,
                b as GenerateCoursesBookingLinkParams)
        else -> throw IllegalArgumentException("no API call for index $index")
    }
}
