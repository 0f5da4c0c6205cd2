package app.mapping

import io.reactivex.Observable

import app.onlinejoin.OnlineJoinViewS
import Observable<*>

/**
 * Aggregate of every feature output the app model exposes, passed as one value; being a data
 * class, equality and copy cover all fields, so adding a field changes every constructor call
 * site.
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
    val checkInScanQrCode: CheckInScanQrCodeOutput,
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
    val commandS: g_2<*>,
    val currentTimeOneMinuteS: g_2<*>,
    val currentTimeTenMinutesS: g_2<*>,
    val currentTimeFifteenMinutesS: g_2<*>,
    val currentTimeOneDayS: g_2<*>,
    val failureS: g_2<*>,
    val isBusyS: g_2<Boolean>,
    val isNetworkAvailableS: g_2<Boolean>,
    val locationS: g_2<*>,
    val moduleS: g_2<*>,
    val inAppUpdateAppOutput: InAppUpdateAppOutput,
    val showOnlineJoinPopupS: g_2<Boolean>,
    val unitsS: g_2<*>
)
