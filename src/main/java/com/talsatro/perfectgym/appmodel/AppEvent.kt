/*
 * Defines every event the app model reacts to as one sealed tree, so a when over AppEvent or over
 * any branch can be exhaustive. System holds events raised by the platform or app runtime, and
 * User holds screen actions grouped by feature. Streams select events with ofType on a concrete
 * class or on a branch, and a branch class matches all of its nested subclasses. Data classes
 * compare by their fields, and data objects are singletons, so distinct-change operators treat two
 * equal payloads as the same event.
 */
package com.talsatro.perfectgym.appmodel

import com.talsatro.perfectgym.appmodel.navigation.Module
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.AccountNotificationsSettings
import com.talsatro.perfectgym.data.AccountPrivacySettings
import com.talsatro.perfectgym.data.DbFavouritesSettings
import com.talsatro.perfectgym.data.Location
import com.talsatro.perfectgym.data.NorsaLiaType
import com.talsatro.perfectgym.data.OAuthParameter
import com.talsatro.perfectgym.data.Units
import com.talsatro.perfectgym.data.ViewClassTag
import com.talsatro.perfectgym.data.WithLocalStartEndDateTime
import com.talsatro.perfectgym.entitiesendpoint.requests.CreateGoalParam
import com.talsatro.perfectgym.entitiesendpoint.requests.UpdateAccountParams
import com.talsatro.perfectgym.util.LifecycleCallbackType
import app.support.PermissionChange
import app.support.Photo
import java.io.File
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * Sealed, so every subclass lives in this file and the compiler knows the full set.
 */
sealed class AppEvent {
    /**
     * ofType(AppEvent.System::class.java) matches all platform events, including the nested
     * InAppUpdate ones.
     */
    sealed class System : AppEvent() {
        data class StartApplication(val fromReceiver: Boolean) : System()
        data class PermissionUpdate(val change: PermissionChange) : System()
        data class FineLocationPermissionGranted(val isGranted: Boolean) : System()
        data class PhotoPicked(val photo: Photo) : System()
        /**
         * A plain class, so without these overrides each instance would differ from every other
         * instance; equals makes any two instances equal.
         */
        class PhotoPickingError : System() {
            override fun equals(other: Any?): Boolean = this === other || other is PhotoPickingError

            // every instance hashes alike, matching equals
            override fun hashCode(): Int = PhotoPickingError::class.hashCode()

            /**
             * Fixed text, because the class carries no fields to print.
             */
            override fun toString(): String = "PhotoPickingError(cause=null)"
        }
        /**
         * Equality needs both the same screen and the same callback type.
         */
        data class Lifecycle(val screen: Screen, val type: LifecycleCallbackType) : System()
        data class LocationUpdate(val location: Location) : System()
        /**
         * A data object, so there is one instance, and its equality and toString come from the
         * language.
         */
        data object OpenEmailClient : System()
        data class NewFirebaseToken(val token: String) : System()
        /**
         * Every field has a default, so FirebasePush() with no arguments is valid and does not ask
         * for a data sync.
         */
        data class FirebasePush(
            val message: String? = null,
            val objectType: String? = null,
            val objectId: Int? = null,
            val shouldSyncData: Boolean = false
        ) : System()
        /**
         * A nested sealed branch, so both update outcomes can be selected together through ofType
         * on InAppUpdate.
         */
        sealed class InAppUpdate : System() {
            data object ValidateUpdateRequest : InAppUpdate()
            data object InAppUpdateFailed : InAppUpdate()
        }
        data object LoadOnlineJoinUrl : System()
        data class NetworkStatusUpdate(val isAvailable: Boolean) : System()
    }

    /**
     * Events raised by the user on a screen.
     */
    sealed class User : AppEvent() {
        /**
         * stack and clear both default to false, and nothing here stops a caller from setting both
         * to true.
         */
        data class ChooseScreen(val screen: Screen, val stack: Boolean = false, val clear: Boolean = false) : User()
        data class ChooseModule(val module: Module) : User()
        /**
         * The type tells which data is refreshed; the stream that loads it filters on it.
         */
        data class Refresh(val type: Any) : User()
        /**
         * A singleton, so every RefreshFailed event is equal to every other.
         */
        data object RefreshFailed : User()
        /**
         * List equality compares elements in order, so the same ids in a different order form a
         * different event.
         */
        data class SelectClubIdList(val clubIds: List<Long>) : User()
        data class SendEmail(val email: String) : User()
        data class DialPhone(val phoneNumber: String) : User()
        data class OpenMap(val location: Location, val navigate: Boolean) : User()
        data class ShareText(val text: String) : User()
        data object ShowAlarmSettings : User()
        data object ShowTerms : User()
        data object OpenAppSettings : User()
        data object OpenBanner : User()
        data object EvlaBexDialogClicked : User()
        data object RateClasses : User()
        data class BookCourse(val courseId: Long) : User()
        data class BookFacility(val facilityId: Long) : User()
        data class CheckInUserGenerateQrCode(val clubId: Long) : User()
        /**
         * participants and remoteId are optional, so a consumer must handle null for either.
         */
        data class CheckInFamilyMemberGenerateQrCode(val clubId: Long, val participants: Long?, val remoteId: Long?) : User()
        data class CheckInVerifyClubEntranceByQrCodeForUser(val qrCode: String) : User()
        data class CheckInVerifyClubEntranceByQrCodeForFamilyMember(val qrCode: String, val familyMemberId: Long) : User()

        /**
         * Sign-in and account-access actions; ofType on Auth matches every one of them.
         */
        sealed class Auth : User() {
            data class Login(val email: String, val password: String) : Auth()
            data class Register(val firstName: String, val lastName: String, val email: String, val password: String) : Auth()
            data class ResetPassword(val email: String) : Auth()
            data class ChangePassword(val email: String) : Auth()
            data class EmailProvided(val email: String) : Auth()
            data class JoinOnline(val data: String) : Auth()
            data class SubmitTwoFactorCode(val code: String) : Auth()
            data object SkipTwoFactorSetup : Auth()
            data object RequestTwoFactorSecret : Auth()
            data object ResendConfirmationLink : Auth()
            data object RequestAccountDelete : Auth()
            data object Logout : Auth()
        }

        /**
         * Contract actions nest one level deeper, so an ofType on Account also matches them.
         */
        sealed class Account : User() {
            data class UpdateAccount(val params: UpdateAccountParams, val photo: File?) : Account()
            data object ValidateUserProfile : Account()
            data class DiscoverRemoteAccount(val email: String, val companyId: Long) : Account()
            data class SelectRemoteAccount(val accountId: Long) : Account()
            data class ChooseMembershipCompany(val companyId: Long) : Account()
            data object CheckWhyNoMembershipFound : Account()

            /**
             * Several names here, such as RetryPayment, DismissPayment and RedirectFromPayment,
             * also exist under Products, so filters must use the fully qualified class.
             */
            sealed class Contract : Account() {
                data class ChooseContract(val id: Long) : Contract()
                data object ManageContract : Contract()
                data object CheckContractPurchaseAvailable : Contract()
                data object BuyContract : Contract()
                data object PayUpcoming : Contract()
                data object PayOffOutstanding : Contract()
                data object PayOffOutstandingAndUpcoming : Contract()
                data object RefreshPaymentStatus : Contract()
                data object RedirectFromPayment : Contract()
                data object DismissPayment : Contract()
                data object RetryPayment : Contract()
            }
        }

        /**
         * Delete carries no id, so the activity it applies to has to come from state held
         * elsewhere.
         */
        sealed class Activities : User() {
            data class ChooseActivityDetails(val activityId: Long) : Activities()
            data class SelectActivityTypes(val activityTypes: List<String>) : Activities()
            data object Delete : Activities()
        }

        /**
         * Book, CancelBooking and BookingFinished share names with PersonalTrainings, but they are
         * distinct classes and are not matched by each other's ofType.
         */
        sealed class Classes : User() {
            data class ChooseQuanoVio(val classesId: Long) : Classes()
            data class ChooseQuanoVioForBooking(val classesId: Long) : Classes()
            data class ChooseClassesForSignup(val classesId: Long) : Classes()
            data class ChooseClassesOfTypeDetails(val classesId: Long) : Classes()
            /**
             * classesTag may be null, while clubId is always present.
             */
            data class ChooseClubClasses(val classesTag: ViewClassTag?, val clubId: Long) : Classes()
            data class LoadClassesForDate(val date: LocalDate) : Classes()
            /**
             * relationId is nullable, so it can be left out when a booking is made.
             */
            data class Book(val classesId: Long, val relationId: Long?) : Classes()
            /**
             * Cancelling needs both the class id and the booking id.
             */
            data class CancelBooking(val classesId: Long, val bookingId: Long, val relationId: Long?) : Classes()
            data class BookingFinished(val result: WithLocalStartEndDateTime) : Classes()
            data object HideOverlappingDialog : Classes()
            data class AddToFavourites(val classesTypeId: Long) : Classes()
            data class RemoveFromFavourites(val classesTypeId: Long) : Classes()
            data class SetFavouritesFilter(val settings: DbFavouritesSettings) : Classes()
            /**
             * rating is a plain Int, and no range is checked at this point.
             */
            data class RateClass(val id: Long, val rating: Int) : Classes()
            data class DismissRating(val id: Long) : Classes()
            data class ShowInstagramProfile(val coachInstagramProfile: String) : Classes()
        }

        /**
         * AddToFavourites and RemoveFromFavourites also exist under Classes and Trainers, each
         * with its own id type.
         */
        sealed class Clubs : User() {
            data class ChooseClubDetails(val clubId: Long) : Clubs()
            data class ChooseNorsaLia(val filterType: NorsaLiaType) : Clubs()
            data class ChoosePhoto(val photoUrl: String) : Clubs()
            data class OpenClubUrl(val url: String) : Clubs()
            data class AddToFavourites(val clubId: Long) : Clubs()
            data class RemoveFromFavourites(val clubId: Long) : Clubs()
        }

        /**
         * Unlike LoadTrainingsForDate, Book passes its start as a String, which is not parsed
         * here.
         */
        sealed class PersonalTrainings : User() {
            data class LoadTrainingsForDate(val date: LocalDate) : PersonalTrainings()
            data class SelectSlot(val startDateTime: LocalDateTime) : PersonalTrainings()
            data class Book(val clubId: Long, val instructorId: Long, val torreRexTypeId: Long, val startDate: String) : PersonalTrainings()
            data class CancelBooking(val bookingId: Long) : PersonalTrainings()
            data class BookingFinished(val result: WithLocalStartEndDateTime) : PersonalTrainings()
            data object RefreshTrainings : PersonalTrainings()
            data object RefreshTrainer : PersonalTrainings()
        }

        /**
         * ChooseClub shares its name with Products.ChooseClub but is a different class.
         */
        sealed class Trainers : User() {
            data class ChooseClub(val clubId: Long) : Trainers()
            data class ChooseTrainerDetails(val trainerId: Long) : Trainers()
            data class PtChooseTrainerDetails(val trainerId: Long) : Trainers()
            data class AddToFavourites(val trainerId: Long) : Trainers()
            data class RemoveFromFavourites(val trainerId: Long) : Trainers()
        }

        /**
         * A payment is identified by a String id, while products and clubs are identified by Long
         * ids.
         */
        sealed class Products : User() {
            data class ChooseClub(val clubId: Long) : Products()
            data class ShowProduct(val productId: Long, val clubId: Long) : Products()
            data class BuyProduct(val productId: Long, val quantity: Int) : Products()
            /**
             * Carries both the product and the payment id; DismissPayment carries only the payment
             * id.
             */
            data class RetryPayment(val productId: Long, val paymentId: String) : Products()
            data class DismissPayment(val paymentId: String) : Products()
            data object RedirectFromPayment : Products()
        }

        /**
         * Each update carries a whole settings object rather than a single changed field.
         */
        sealed class Settings : User() {
            data class UpdateNotifications(val settings: AccountNotificationsSettings) : Settings()
            data class UpdatePrivacy(val settings: AccountPrivacySettings) : Settings()
            data class UpdateUnits(val units: Units) : Settings()
            data object UpdateClassReminderDialogSettings : Settings()
        }

        /**
         * SwitchConfiguration pairs a configuration id with its new on or off state.
         */
        sealed class Integrations : User() {
            data class ChooseIntegration(val id: Long, val isConnected: Boolean) : Integrations()
            data class ConnectIntegration(val oAuthParameter: OAuthParameter) : Integrations()
            data class DisconnectIntegration(val trackingServiceConnectionId: Long) : Integrations()
            data class SwitchConfiguration(val switchConfig: Long, val enabled: Boolean) : Integrations()
        }

        /**
         * MarkAllNotificationsAsRead carries no ids, so it applies to the whole list.
         */
        sealed class Notifications : User() {
            data class ChooseNotificationDetails(val id: Long) : Notifications()
            data object MarkAllNotificationsAsRead : Notifications()
        }

        /**
         * Refresh here is a subclass of PerfectScore, not of User.Refresh, so filters on
         * User.Refresh never see it.
         */
        sealed class PerfectScore : User() {
            data class ChangeSettings(val isEnabled: Boolean) : PerfectScore()
            data object OpenAwards : PerfectScore()
            data object Refresh : PerfectScore()
        }

        /**
         * Generate carries no data and is a single shared instance.
         */
        sealed class Referrals : User() {
            data class ChooseReferralPrizeDetails(val prizeId: Long) : Referrals()
            data object Generate : Referrals()
        }

        /**
         * Create carries the whole goal parameters, while End needs only the goal id.
         */
        sealed class Goal : User() {
            data class Create(val createGoalParam: CreateGoalParam) : Goal()
            data class End(val goalId: Long) : Goal()
        }
    }
}
