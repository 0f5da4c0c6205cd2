/*
 * Turns two-argument calls into method calls on a single receiver, with the constructor index
 * choosing the method. Indexes 0 and 1 call database methods on the INewPerfectGymDb receiver.
 * Every other index calls a PerfectGymApi method whose first argument is a String. The receiver
 * and both arguments arrive untyped and are cast per branch, so a mismatched receiver or argument
 * throws ClassCastException only when invoke runs, not when the bridge is built. Whatever the
 * called method returns is passed back unchanged as Any?.
 */
package app.mapping

import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.AccountPrivacySettings
import com.talsatro.perfectgym.entitiesendpoint.requests.CreateGoalParam
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import com.talsatro.perfectgym.entitiesendpoint.requests.ApiDiscoverRemoteAccountsParams
import com.talsatro.perfectgym.entitiesendpoint.requests.FirebaseDeviceRegistrationParams
import com.talsatro.perfectgym.entitiesendpoint.requests.GenerateFacilityBookingLinkParams
import com.talsatro.perfectgym.entitiesendpoint.requests.GeneratePaymentLinkParams
import com.talsatro.perfectgym.entitiesendpoint.requests.RateClassParams
import com.talsatro.perfectgym.entitiesendpoint.requests.UpdateAccountNotificationsSettingsParams
import com.talsatro.perfectgym.entitiesendpoint.requests.UpdateAccountParams
import com.talsatro.perfectgym.entitiesendpoint.requests.VerifyClubEntranceByQrCodeForFamilyParams
import com.talsatro.perfectgym.entitiesendpoint.requests.VerifyClubEntranceByQrCodeForUserParams
import java.io.File
import java.time.Instant

// The index selects which database or API method is called on the receiver.
class PerfectGymApiBridge(private val index: Int, private val receiver: Any?) :
    Function2<Any?, Any?, Any?> {
    /**
     * Numeric arguments go through (x as Number).toLong(), which accepts any boxed Number. An Int
     * 5 becomes 5L and a Double 5.9 becomes 5L, whereas a plain as Long cast would throw for a
     * boxed Int.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (index) {
        // Here p1 is the numeric argument and is widened to Long, while p2 must already be an
        // Instant.
        0 -> {
            (receiver as INewPerfectGymDb).familyMembersS(
                (p1 as Number).toLong(),
                p2 as Instant
            )
        }
        // p2 is cast to Long?, so null is accepted here; unlike the Number branches, though, a
        // boxed Int throws.
        1 -> {
            (receiver as INewPerfectGymDb).upcomingQuanoVioS(
                p1 as Instant,
                p2 as Long?
            )
        }
        // From here on, every branch passes p1 cast to String as the first argument, so a null or
        // non-String p1 fails the cast before the receiver is called.
        2 -> {
            (receiver as PerfectGymApi).updateAccountNotificationsSettings(
                p1 as String,
                p2 as UpdateAccountNotificationsSettingsParams
            )
        }
        3 -> {
            (receiver as PerfectGymApi).updateAccountPrivacySettings(
                p1 as String,
                p2 as AccountPrivacySettings
            )
        }
        4 -> {
            (receiver as PerfectGymApi).updateAccount(
                p1 as String,
                p2 as UpdateAccountParams
            )
        }
        // An Int or Long id both reach the Long parameter through Number.toLong, as in every
        // branch with a numeric second argument below.
        5 -> {
            (receiver as PerfectGymApi).selectRemoteAccount(
                p1 as String,
                (p2 as Number).toLong()
            )
        }
        6 -> {
            (receiver as PerfectGymApi).updateAccountPhoto(
                p1 as String,
                p2 as File
            )
        }
        // Registering and unregistering take two Strings, while the update between them takes a
        // params object as p2.
        7 -> {
            (receiver as PerfectGymApi).registerDeviceForFirebase(
                p1 as String,
                p2 as String
            )
        }
        8 -> {
            (receiver as PerfectGymApi).updateDeviceRegistrationForFirebase(
                p1 as String,
                p2 as FirebaseDeviceRegistrationParams
            )
        }
        9 -> {
            (receiver as PerfectGymApi).unregisterDeviceForFirebase(
                p1 as String,
                p2 as String
            )
        }
        // Both arguments are plain Strings passed in order. A swapped p1 and p2 at the call site
        // passes every cast unnoticed, and the same holds for the other two-String branches.
        10 -> {
            (receiver as PerfectGymApi).loginWithEmail(
                p1 as String,
                p2 as String
            )
        }
        11 -> {
            (receiver as PerfectGymApi).deleteTimelineActivity(
                p1 as String,
                (p2 as Number).toLong()
            )
        }
        12 -> {
            (receiver as PerfectGymApi).getRequestTokenForOAuth1Service(
                p1 as String,
                (p2 as Number).toLong()
            )
        }
        13 -> {
            (receiver as PerfectGymApi).disconnectTrackingService(
                p1 as String,
                (p2 as Number).toLong()
            )
        }
        14 -> {
            (receiver as PerfectGymApi).createGoal(
                p1 as String,
                p2 as CreateGoalParam
            )
        }
        15 -> {
            (receiver as PerfectGymApi).endGoal(
                p1 as String,
                (p2 as Number).toLong()
            )
        }
        16 -> {
            (receiver as PerfectGymApi).generateQrCodeForUser(
                p1 as String,
                (p2 as Number).toLong()
            )
        }
        17 -> {
            (receiver as PerfectGymApi).verifyClubEntranceByQrCodeForUser(
                p1 as String,
                p2 as VerifyClubEntranceByQrCodeForUserParams
            )
        }
        18 -> {
            (receiver as PerfectGymApi).verifyClubEntranceByQrCodeForFamilyMember(
                p1 as String,
                p2 as VerifyClubEntranceByQrCodeForFamilyParams
            )
        }
        19 -> {
            (receiver as PerfectGymApi).rateClass(
                p1 as String,
                p2 as RateClassParams
            )
        }
        20 -> {
            (receiver as PerfectGymApi).dismissClassRating(
                p1 as String,
                (p2 as Number).toLong()
            )
        }
        21 -> {
            (receiver as PerfectGymApi).discoverRemoteAccount(
                p1 as String,
                p2 as ApiDiscoverRemoteAccountsParams
            )
        }
        22 -> {
            (receiver as PerfectGymApi).generatePaymentLink(
                p1 as String,
                p2 as GeneratePaymentLinkParams
            )
        }
        // The same two-String shape applies here as in the login branch, so argument order is
        // checked only by the callee.
        23 -> {
            (receiver as PerfectGymApi).getPaymentStatus(
                p1 as String,
                p2 as String
            )
        }
        24 -> {
            (receiver as PerfectGymApi).generateFacilityBookingLink(
                p1 as String,
                p2 as GenerateFacilityBookingLinkParams
            )
        }
        25 -> {
            (receiver as PerfectGymApi).generateContractManagementLink(
                p1 as String,
                (p2 as Number).toLong()
            )
        }
        // The favourites branches for clubs and trainers differ only in the method called; all of
        // them convert p2 with Number.toLong.
        26 -> {
            (receiver as PerfectGymApi).addClubToFavourites(
                p1 as String,
                (p2 as Number).toLong()
            )
        }
        27 -> {
            (receiver as PerfectGymApi).removeClubFromFavourites(
                p1 as String,
                (p2 as Number).toLong()
            )
        }
        // Index 28 is the last explicit branch. Index 29, and any other index not matched above,
        // negatives included, falls to the else branch and calls removeTrainerFromFavourites, so
        // an out-of-range index never fails on dispatch, only on the casts.
        28 -> {
            (receiver as PerfectGymApi).addTrainerToFavourites(
                p1 as String,
                (p2 as Number).toLong()
            )
        }
        else -> {
            (receiver as PerfectGymApi).removeTrainerFromFavourites(
                p1 as String,
                (p2 as Number).toLong()
            )
        }
    }
}
