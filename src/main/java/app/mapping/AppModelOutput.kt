/*
 * Gathers each feature's output object and a set of app-wide RxJava streams into one immutable
 * value. Feature outputs are plain fields, while cross-cutting signals such as busy state, network
 * availability, several time streams, failures, location and commands are exposed as Observables.
 * Streams declared as Observable<*> carry no element type, so subscribers must cast their items;
 * only the Boolean streams (busy, network, online-join popup) are typed.
 */
package app.mapping

import io.reactivex.Observable

import app.onlinejoin.OnlineJoinViewS

/**
 * As a data class, equals, hashCode and copy cover every constructor property; Observable does not
 * override equals, so two instances compare equal only when they hold the very same stream objects
 * and equal feature outputs. copy replaces the named fields and passes every other reference
 * through unchanged.
 */
data class AppModelOutput(
    val account: AccountAppOutput,
    val activities: ActivitiesAppOutput,
    val auth: AuthAppOutput,
    val appType: AppTypeAppOutput,
    val banner: BannerAppOutput,
    val bookedPt: BookedPtAppOutput,
    val buyContract: BuyContractAppOutput,
    val buyProducts: BuyProductsAppOutput,
    val changePasswordAppOutput: ChangePasswordAppOutput,
    val checkInGenerateQrCode: CheckInGenerateQrCodeAppOutput,
    val checkInScanQrCode: CheckInScanQrCodeAppOutput,
    val chosenClub: ChooseClubAppOutput,
    val classes: ClassesAppOutput,
    val quanoVioAppOutput: QuanoVioAppOutput,
    val classesParticipantsAppOutput: ClassesParticipantsOutput,
    val classRemindersAppOutput: ClassRemindersAppOutput,
    val clubs: ClubsAppOutput,
    val companies: CompaniesAppOutput,
    val companyAvailable: CompanyAvailableAppOutput,
    val contractManagement: ContractManagementAppOutput,
    val contractPayments: ContractPaymentsAppOutput,
    val data: DataAppOutput,
    val discountedPrices: DiscountedPricesAppOutput,
    val familyMembers: FamilyMembersAppOutput,
    val favouriteClasses: FavouriteClassesAppOutput,
    val favourites: FavouritesSettingsAppOutput,
    val goals: GoalAppOutput,
    val homeClub: HomeClubAppOutput,
    val integrations: IntegrationsAppOutput,
    val notifications: NotificationsAppOutput,
    val onlineJoin: OnlineJoinViewS,
    val overlappingClasses: OverlappingSessionsAppOutput,
    val perfectScore: PerfectScoreAppOutput,
    val personalTrainings: PtAppOutput,
    val products: ProductsAppOutput,
    val rateClass: RateClassOutput,
    val referrals: ReferralsAppOutput,
    val settings: SettingsAppOutput,
    val trainers: TrainersAppOutput,
    val commandS: Observable<*>,
    val currentTimeOneMinuteS: Observable<*>,
    val currentTimeTenMinutesS: Observable<*>,
    val currentTimeFifteenMinutesS: Observable<*>,
    val currentTimeOneDayS: Observable<*>,
    val failureS: Observable<*>,
    val isBusyS: Observable<Boolean>,
    val isNetworkAvailableS: Observable<Boolean>,
    val locationS: Observable<*>,
    val moduleS: Observable<*>,
    val inAppUpdateAppOutput: InAppUpdateAppOutput,
    val showOnlineJoinPopupS: Observable<Boolean>,
    val unitsS: Observable<*>
)
