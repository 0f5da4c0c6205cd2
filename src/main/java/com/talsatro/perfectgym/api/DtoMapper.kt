/*
 * Converts response DTOs from the entities endpoint into the app's local database rows (the Db
 * types) and into small result models returned by single API calls. Every function is a stateless
 * extension that builds a fresh object from its receiver, so no state is shared and the calls can
 * run in any order. Most fields are copied one to one. The work that is not a copy falls into a
 * few kinds: renaming fields, replacing nulls with "", 0, 0.0 or false, turning strings into
 * enum-like values through fromValue, fromString, safeValueOf or valueOf, splitting money objects
 * into value and currency columns, and parsing time strings. Only two mappers call others: asClub
 * uses asAddress, and asTrackingService uses asTrackingServiceConnectionDetails.
 */
package com.talsatro.perfectgym.api

import app.quanovio.parseLocalDateTime
import app.quanovio.parseTimeOfDayMinutes
import com.talsatro.perfectgym.data.Address
import com.talsatro.perfectgym.data.AuthorizeResponse
import com.talsatro.perfectgym.data.BookClassesResponse
import com.talsatro.perfectgym.data.BookTorreRexResponse
import com.talsatro.perfectgym.data.CancelTorreRexResponse
import com.talsatro.perfectgym.data.ConnectIntegrationResponse
import com.talsatro.perfectgym.data.ContractChargeType
import com.talsatro.perfectgym.data.ContractManagementLink
import com.talsatro.perfectgym.data.CoursesBookingLink
import com.talsatro.perfectgym.data.CreateContractLink
import com.talsatro.perfectgym.data.CreateGoalResponse
import com.talsatro.perfectgym.data.DbAccount
import com.talsatro.perfectgym.data.DbAccountNotificationsSettings
import com.talsatro.perfectgym.data.DbAccountPrivacySettings
import com.talsatro.perfectgym.data.DbAccountProduct
import com.talsatro.perfectgym.data.DbActivityConfiguration
import com.talsatro.perfectgym.data.DbBanner
import com.talsatro.perfectgym.data.DbClassBooking
import com.talsatro.perfectgym.data.DbClasses
import com.talsatro.perfectgym.data.DbClassesParticipant
import com.talsatro.perfectgym.data.DbClassesRating
import com.talsatro.perfectgym.data.DbClassesTag
import com.talsatro.perfectgym.data.DbClassesType
import com.talsatro.perfectgym.data.DbClassesTypeTag
import com.talsatro.perfectgym.data.DbClassesTypesRatingSummary
import com.talsatro.perfectgym.data.DbClassesVisit
import com.talsatro.perfectgym.data.DbClub
import com.talsatro.perfectgym.data.DbClubLimit
import com.talsatro.perfectgym.data.DbClubPhoto
import com.talsatro.perfectgym.data.DbCompany
import com.talsatro.perfectgym.data.DbContact
import com.talsatro.perfectgym.data.DbContractCharge
import com.talsatro.perfectgym.data.DbEquipment
import com.talsatro.perfectgym.data.DbFamilyMember
import com.talsatro.perfectgym.data.DbFavouriteClassType
import com.talsatro.perfectgym.data.DbFavouriteClub
import com.talsatro.perfectgym.data.DbFavouriteTrainer
import com.talsatro.perfectgym.data.DbFeatureSetting
import com.talsatro.perfectgym.data.DbGoal
import com.talsatro.perfectgym.data.DbGoalActivityType
import com.talsatro.perfectgym.data.DbGoalProgress
import com.talsatro.perfectgym.data.DbOpeningHours
import com.talsatro.perfectgym.data.DbOpeningHoursException
import com.talsatro.perfectgym.data.DbPaymentPlan
import com.talsatro.perfectgym.data.DbPerfectScore
import com.talsatro.perfectgym.data.DbPerfectScoreLevel
import com.talsatro.perfectgym.data.DbTorreRexBooking
import com.talsatro.perfectgym.data.DbTorreRexType
import com.talsatro.perfectgym.data.DbProduct
import com.talsatro.perfectgym.data.DbProductCategory
import com.talsatro.perfectgym.data.DbProductClub
import com.talsatro.perfectgym.data.DbProductPaymentPlan
import com.talsatro.perfectgym.data.DbProductProductCategory
import com.talsatro.perfectgym.data.DbPushNotification
import com.talsatro.perfectgym.data.DbReferralsPrize
import com.talsatro.perfectgym.data.DbReferralsRule
import com.talsatro.perfectgym.data.DbRemoteAccount
import com.talsatro.perfectgym.data.DbRemoteAccountContract
import com.talsatro.perfectgym.data.DbTargetActivityGoal
import com.talsatro.perfectgym.data.DbTimelineActivity
import com.talsatro.perfectgym.data.DbTimelineActivityStat
import com.talsatro.perfectgym.data.DbTrackingService
import com.talsatro.perfectgym.data.DbTrackingServiceActivity
import com.talsatro.perfectgym.data.DbTrackingServiceConnection
import com.talsatro.perfectgym.data.DbTrainer
import com.talsatro.perfectgym.data.DbTrainerClub
import com.talsatro.perfectgym.data.DbTrainerSkill
import com.talsatro.perfectgym.data.DbUrl
import com.talsatro.perfectgym.data.DiscountedProductPrice
import com.talsatro.perfectgym.data.DynamicFeature
import com.talsatro.perfectgym.data.EmptyResponse
import com.talsatro.perfectgym.data.EndGoalResponse
import com.talsatro.perfectgym.data.FacilityBookingLink
import com.talsatro.perfectgym.data.GeneratePaymentLinkResponse
import com.talsatro.perfectgym.data.GenerateQrCodeResponse
import com.talsatro.perfectgym.data.GenerateReferralResponse
import com.talsatro.perfectgym.data.GoalPeriod
import com.talsatro.perfectgym.data.GoalStatus
import com.talsatro.perfectgym.data.PaymentStatus
import com.talsatro.perfectgym.data.PeopleInClubCount
import com.talsatro.perfectgym.data.PerfectScoreToSLink
import com.talsatro.perfectgym.data.TorreRex
import com.talsatro.perfectgym.data.TorreRexBlock
import com.talsatro.perfectgym.data.TorreRexBlockStatus
import com.talsatro.perfectgym.data.ProductAvailability
import com.talsatro.perfectgym.data.RegisterDeviceResponse
import com.talsatro.perfectgym.data.RelationType
import com.talsatro.perfectgym.data.RequestTokenResponse
import com.talsatro.perfectgym.data.TrackingServiceConnectionDetails
import com.talsatro.perfectgym.data.TwoFactorSecret
import com.talsatro.perfectgym.data.UpdateAccountResponse
import com.talsatro.perfectgym.data.ValidityTrigger
import com.talsatro.perfectgym.data.VerifyClubEntranceResult
import com.talsatro.perfectgym.entitiesendpoint.responses.AccountAuthorizationGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.AccountGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.AccountNotificationsSettingsGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.AccountPrivacySettingsGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.AccountProductGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.BannerGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.BookClassGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.BookTorreRexGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.CancelTorreRexGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.ClassBookingGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.ClassGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.ClassRatingGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.ClassTypeGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.ClassTypeRatingSummaryGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.ClassTypeTagGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.ClassVisitGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.ClassWhoIsInGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.ClubAddressGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.ClubContactGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.ClubEquipmentGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.ClubGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.ClubLimitGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.ClubOpeningHoursExceptionGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.ClubOpeningHoursGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.ClubPhotoGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.ClubUrlGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.ClubWhoIsInCountGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.CompanyGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.ConnectTrackingServiceGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.ContractChargeGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.ContractGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.CoursesBookingLinkGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.CreateGoalGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.DiscountedCProductPriceGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.EndGoalGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.FacilityBookingLinkGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.FamilyMemberGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.FavouriteClassesTypeGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.FavouriteClubGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.FavouriteInstructorGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.FeatureSettingGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.GenerateContractManagementLinkGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.GenerateCreateContractLinkGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.GeneratePaymentLinkGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.GenerateQrCodeGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.GenerateReferralGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.GetRequestTokenGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.GoalGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.GoalProgressGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.InstructorClubGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.InstructorGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.OnlineJoiningGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.PaymentPlanGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.PaymentStatusGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.PerfectScoreElementGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.PerfectScoreLevelGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.PerfectScoreToSUrlGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.TorreRexBlockGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.TorreRexBookingGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.TorreRexGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.TorreRexInstructorSkillGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.TorreRexTypeGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.ProductCategoryGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.ProductClubGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.ProductGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.ProductPaymentPlanGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.ProductProductCategoryGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.PushNotificationGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.ReferralPrizeGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.ReferralRuleGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.RegisterDeviceGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.RemoteAccountGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.TagGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.TimelineElementDetailGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.TimelineElementGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.TrackingServiceActivityConfigurationGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.TrackingServiceActivityGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.TrackingServiceConnectionDetailsGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.TrackingServiceConnectionGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.TrackingServiceGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.TwoFactorSecretGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.UpdateAccountGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.VerifyClubEntranceByQrCodeGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.VerifyEmailGoApiDto
import com.talsatro.perfectgym.profile.perfectscore.PerfectScoreLevelType

/**
 * The DTO's validityPeriodInSeconds is stored as validityInPeriodSeconds. A null validityTrigger
 * is turned into a non-null string with orEmpty before ValidityTrigger.fromString, so the lookup
 * never receives null. How that empty input resolves is decided by fromString. availableFor is
 * passed straight to ProductAvailability.fromValue. Every other field keeps its name and value.
 */
fun ProductGoApiDto.asProduct(): DbProduct {
    return DbProduct(
        id = id,
        timestamp = timestamp,
        isDeleted = isDeleted,
        name = name,
        description = description,
        type = type,
        defaultPriceGross = defaultPriceGross,
        validityInPeriodSeconds = validityPeriodInSeconds,
        validityTrigger = ValidityTrigger.fromString(validityTrigger.orEmpty()),
        companyId = companyId,
        isAvailable = isAvailable,
        availableFor = ProductAvailability.fromValue(availableFor)
    )
}

/**
 * A plain field-for-field copy with no renames and no defaults. The purchase and expiry dates keep
 * the exact form the DTO holds them in, and productId and clubId tie the purchase to a product and
 * a club row.
 */
fun AccountProductGoApiDto.asAccountProduct(): DbAccountProduct {
    return DbAccountProduct(
        id = id,
        timestamp = timestamp,
        isDeleted = isDeleted,
        quantity = quantity,
        purchaseDateUtc = purchaseDateUtc,
        expireDateUtc = expireDateUtc,
        productId = productId,
        clubId = clubId
    )
}

/**
 * Price amount and currency are split from one money object into two columns and must be read back
 * together.
 */
fun PaymentPlanGoApiDto.asRemotePaymentPlan(): DbPaymentPlan {
    // The commitment period and the payment interval each keep separate month and day fields.
    // Nothing here converts one unit into the other, so code that reads a plan must combine both
    // fields of a pair.
    return DbPaymentPlan(
        id = id,
        companyId = companyId,
        name = name,
        value = priceGross.value,
        currencyIso = priceGross.currencyIso,
        commitmentPeriodMonths = commitmentPeriodMonths,
        commitmentPeriodDays = commitmentPeriodDays,
        paymentIntervalMonths = paymentIntervalMonths,
        paymentIntervalDays = paymentIntervalDays,
        timestamp = timestamp,
        isDeleted = isDeleted
    )
}

/**
 * A direct copy of a referral prize. The photo is kept as a URL, and no image is fetched here.
 */
fun ReferralPrizeGoApiDto.asReferralsPrize(): DbReferralsPrize {
    return DbReferralsPrize(
        id = id,
        timestamp = timestamp,
        isDeleted = isDeleted,
        name = name,
        description = description,
        photoUrl = photoUrl
    )
}

/**
 * A direct copy of a referral rule's title and description, together with its sync fields.
 */
fun ReferralRuleGoApiDto.asReferralsRule(): DbReferralsRule {
    return DbReferralsRule(
        id = id,
        timestamp = timestamp,
        isDeleted = isDeleted,
        title = title,
        description = description
    )
}

/**
 * Maps one timeline element into an activity row. The element's id becomes the activity id, and
 * asTimelineActivityStat links its stat rows to the activity through that same id.
 */
fun TimelineElementGoApiDto.asTimelineActivity(): DbTimelineActivity {
    return DbTimelineActivity(
        id = id,
        timestamp = timestamp,
        isDeleted = isDeleted,
        activityType = activityType,
        trackingServiceId = trackingServiceId,
        startDate = startDate
    )
}

/**
 * timelineElementId is stored as activityId, which ties each stat to the DbTimelineActivity built
 * from the same element. value and valueType are copied side by side, so the value is read
 * together with its type.
 */
fun TimelineElementDetailGoApiDto.asTimelineActivityStat(): DbTimelineActivityStat {
    return DbTimelineActivityStat(
        id = id,
        timestamp = timestamp,
        isDeleted = isDeleted,
        activityId = timelineElementId,
        type = type,
        value = value,
        valueType = valueType
    )
}

/**
 * Only points is carried over. The result has no id, timestamp or deletion flag.
 */
fun PerfectScoreElementGoApiDto.asPerfectScore(): DbPerfectScore {
    return DbPerfectScore(points = points)
}

/**
 * The duration arrives as an "HH:mm" string and is stored in minutes; a malformed value
 * behaves however that parser handles it.
 */
fun TorreRexTypeGoApiDto.asTorreRexType(): DbTorreRexType {
    return DbTorreRexType(
        id = id,
        productId = productId,
        companyId = companyId,
        duration = duration.parseTimeOfDayMinutes(),
        name = name,
        isDeleted = isDeleted,
        timestamp = timestamp
    )
}

/**
 * A missing last name is stored as an empty string so the non-null column always has a value.
 */
fun AccountGoApiDto.asAccount(): DbAccount {
    // The DTO's birthdate is stored as birthDate. Every other field besides lastName is copied
    // under the same name.
    return DbAccount(
        id = id,
        timestamp = timestamp,
        isDeleted = isDeleted,
        email = email,
        firstName = firstName,
        lastName = lastName ?: "",
        birthDate = birthdate,
        phoneNumber = phoneNumber,
        gender = gender,
        photoUrl = photoUrl,
        isEmailConfirmed = isEmailConfirmed,
        instagramUrl = instagramUrl,
        nickName = nickName
    )
}

/**
 * The arguments are positional, so they must follow AuthorizeResponse's parameter order: token,
 * action, isEmailConfirmed. If two neighbouring parameters share a type, swapping them would still
 * compile.
 */
fun AccountAuthorizationGoApiDto.asAuthorizeResponse(): AuthorizeResponse {
    return AuthorizeResponse(
        token,
        action,
        isEmailConfirmed
    )
}

/**
 * Two channel flags are renamed when stored: isSmsNotificationsChannelActive becomes
 * isSmsNotificationsActive, and isEmailNotificationsChannelActive becomes
 * isEmailNotificationsActive. isPushNotificationsChannelActive keeps its name. The reminder lead
 * time in minutes is copied unchanged.
 */
fun AccountNotificationsSettingsGoApiDto.asAccountNotificationsSettings(): DbAccountNotificationsSettings {
    return DbAccountNotificationsSettings(
        id = this.id,
        isClubNotificationsActive = this.isClubNotificationsActive,
        isBookingsNotificationsActive = this.isBookingsNotificationsActive,
        isClubGamesAndGoalsNotificationsActive = this.isClubGamesAndGoalsNotificationsActive,
        isDealsAndOffersNotificationsActive = this.isDealsAndOffersNotificationsActive,
        isSmsNotificationsActive = this.isSmsNotificationsChannelActive,
        isEmailNotificationsActive = this.isEmailNotificationsChannelActive,
        isPushNotificationsChannelActive = this.isPushNotificationsChannelActive,
        isClassReminderActive = this.isClassReminderActive,
        minutesBeforeClassReminderConfiguration = this.minutesBeforeClassReminderConfiguration,
        timestamp = this.timestamp,
        isDeleted = this.isDeleted
    )
}

/**
 * A direct copy of the three visibility flags (class bookings, the PerfectScore leaderboard and
 * the club games leaderboards), plus the sync fields.
 */
fun AccountPrivacySettingsGoApiDto.asAccountPrivacySettings(): DbAccountPrivacySettings {
    return DbAccountPrivacySettings(
        id = this.id,
        showUserClassBookings = this.showUserClassBookings,
        showUserOnPerfectScoreLeaderboard = this.showUserOnPerfectScoreLeaderboard,
        showUserOnClubGamesLeaderboards = this.showUserOnClubGamesLeaderboards,
        isDeleted = this.isDeleted,
        timestamp = this.timestamp
    )
}

/**
 * Gross, net and VAT are copied as three separate values. Nothing checks that gross equals net
 * plus VAT.
 */
fun DiscountedCProductPriceGoApiDto.asDiscountedPrice(): DiscountedProductPrice {
    return DiscountedProductPrice(
        productId = productId,
        clubId = clubId,
        gross = gross,
        net = net,
        vat = vat
    )
}

/**
 * The server's count is stored as peopleInClub. The result holds only the club id and that number,
 * with no sync fields.
 */
fun ClubWhoIsInCountGoApiDto.asWhoIsInClubCount(): PeopleInClubCount {
    return PeopleInClubCount(
        clubId = clubId,
        peopleInClub = count
    )
}

/**
 * A per-club price row for a product. priceGross is copied as it stands, unlike
 * asRemotePaymentPlan, which splits its money object into two columns.
 */
fun ProductClubGoApiDto.asProductClub(): DbProductClub {
    return DbProductClub(
        id = id,
        timestamp = timestamp,
        isDeleted = isDeleted,
        priceGross = priceGross,
        productId = productId,
        clubId = clubId,
        companyId = companyId
    )
}

/**
 * A join row that links a product to a payment plan by their two ids.
 */
fun ProductPaymentPlanGoApiDto.asProductPaymentPlan(): DbProductPaymentPlan {
    return DbProductPaymentPlan(
        id = id,
        paymentPlanId = paymentPlanId,
        productId = productId,
        isDeleted = isDeleted,
        timestamp = timestamp
    )
}

/**
 * A null isAvailable becomes false, so a category whose flag is missing is stored as unavailable.
 * parentCategoryId is copied unchanged and is what nests one category under another.
 */
fun ProductCategoryGoApiDto.asProductCategory(): DbProductCategory {
    return DbProductCategory(
        id = id,
        companyId = companyId,
        isAvailable = isAvailable ?: false,
        isDeleted = isDeleted,
        name = name,
        parentCategoryId = parentCategoryId,
        timestamp = timestamp
    )
}

/**
 * A join row between a product and a product category. order is copied unchanged for the pairing.
 */
fun ProductProductCategoryGoApiDto.asProductProductCategory(): DbProductProductCategory {
    return DbProductProductCategory(
        id = id,
        companyId = companyId,
        productCategoryId = productCategoryId,
        productId = productId,
        timestamp = timestamp,
        isDeleted = isDeleted,
        order = order
    )
}

/**
 * A direct copy of the company row, including its active and visibility flags.
 */
fun CompanyGoApiDto.asCompany(): DbCompany {
    return DbCompany(
        id = id,
        timestamp = timestamp,
        isDeleted = isDeleted,
        isActive = isActive,
        name = name,
        photoUrl = photoUrl,
        isVisibleInUniversal = isVisibleInUniversal
    )
}

/**
 * Converts by name with valueOf, so none of the fallback lookups other mappers here use is
 * applied. If PaymentStatus is a Kotlin enum, a string that matches no constant name throws
 * IllegalArgumentException.
 */
fun PaymentStatusGoApiDto.asPaymentStatus(): PaymentStatus {
    return PaymentStatus.valueOf(paymentStatus)
}

/**
 * The feature is named by featureName; an unknown name becomes DynamicFeature.UNKNOWN.
 */
fun FeatureSettingGoApiDto.asFeatureSetting(): DbFeatureSetting {
    return DbFeatureSetting(
        id = id,
        timestamp = timestamp,
        isAvailable = isAvailable,
        featureName = DynamicFeature.fromValue(featureName),
        companyId = companyId
    )
}

/**
 * Keeps only the success flag from the connect call.
 */
fun ConnectTrackingServiceGoApiDto.asConnectIntegrationResponse(): ConnectIntegrationResponse {
    return ConnectIntegrationResponse(
        isSuccess = isSuccess
    )
}

/**
 * One row per tracking service, recording whether the account is connected to it.
 */
fun TrackingServiceConnectionGoApiDto.asTrackingServiceConnection(): DbTrackingServiceConnection {
    return DbTrackingServiceConnection(
        id = id,
        timestamp = timestamp,
        isDeleted = isDeleted,
        trackingServiceId = trackingServiceId,
        isConnected = isConnected
    )
}

/**
 * Copies the auth method, the auth URL and the redirect URL. asTrackingService calls this for its
 * nested details.
 */
fun TrackingServiceConnectionDetailsGoApiDto.asTrackingServiceConnectionDetails(): TrackingServiceConnectionDetails {
    return TrackingServiceConnectionDetails(
        authMethod = authMethod,
        authUrl = authUrl,
        redirectUrl = redirectUrl
    )
}

/**
 * connectionDetails is optional. When the DTO has none, null is stored. Otherwise the details are
 * converted by asTrackingServiceConnectionDetails.
 */
fun TrackingServiceGoApiDto.asTrackingService(): DbTrackingService {
    return DbTrackingService(
        id = id,
        timestamp = timestamp,
        isDeleted = isDeleted,
        type = type,
        description = description,
        connectionDetails = connectionDetails?.asTrackingServiceConnectionDetails(),
        color = color,
        iconUrl = iconUrl,
        logoUrl = logoUrl
    )
}

/**
 * An on or off switch for one tracking service activity, keyed by trackingServiceActivityId.
 */
fun TrackingServiceActivityConfigurationGoApiDto.asActivityConfiguration(): DbActivityConfiguration {
    return DbActivityConfiguration(
        id = id,
        timestamp = timestamp,
        isDeleted = isDeleted,
        trackingServiceActivityId = trackingServiceActivityId,
        isTurnedOn = isTurnedOn
    )
}

/**
 * activityType goes through DbGoalActivityType.safeValueOf, the same lookup asGoal uses, so
 * tracking service activities and goals resolve activity types the same way.
 */
fun TrackingServiceActivityGoApiDto.asTrackingServiceActivity(): DbTrackingServiceActivity {
    return DbTrackingServiceActivity(
        id = id,
        timestamp = timestamp,
        isDeleted = isDeleted,
        activityType = DbGoalActivityType.safeValueOf(activityType),
        trackingServiceId = trackingServiceId
    )
}

/**
 * A missing validTimeInSeconds becomes 0. For example, a DTO with code "abc" and a null validity
 * yields a response with validTimeInSeconds = 0.
 */
fun GenerateQrCodeGoApiDto.asGenerateQrCodeResponse(): GenerateQrCodeResponse {
    return GenerateQrCodeResponse(
        code = code,
        validTimeInSeconds = validTimeInSeconds ?: 0
    )
}

/**
 * The server's success flag tells whether the member may enter.
 */
fun VerifyClubEntranceByQrCodeGoApiDto.asVerifyClubEntranceResult(): VerifyClubEntranceResult {
    // The server's message is passed through unchanged alongside the access flag.
    return VerifyClubEntranceResult(
        hasAccess = success,
        message = message
    )
}

/**
 * A null status becomes "", so the stored contract always has a status string. The start, cancel
 * and end dates are copied as they are. isAdditional is copied from the DTO.
 */
fun ContractGoApiDto.asRemoteAccountContract(): DbRemoteAccountContract {
    return DbRemoteAccountContract(
        id = id,
        timestamp = timestamp,
        isDeleted = isDeleted,
        status = status ?: "",
        startDate = startDate,
        cancelDate = cancelDate,
        endDate = endDate,
        companyId = companyId,
        paymentPlanId = paymentPlanId,
        remoteAccountId = remoteAccountId,
        isAdditional = isAdditional
    )
}

/**
 * Two money objects are split: amountGross into amountGrossValue and amountGrossCurrency, and
 * toPay into toPayValue and toPayCurrency. Each pair must be read back together. A null type
 * becomes "" before ContractChargeType.fromValue.
 */
fun ContractChargeGoApiDto.asContractCharge(): DbContractCharge {
    return DbContractCharge(
        id = this.id,
        dueDate = this.dueDate,
        amountGrossValue = this.amountGross.value,
        amountGrossCurrency = this.amountGross.currencyIso,
        toPayValue = this.toPay.value,
        toPayCurrency = this.toPay.currencyIso,
        description = this.description,
        type = ContractChargeType.fromValue(this.type.orEmpty()),
        contractId = this.contractId,
        accountId = this.accountId,
        companyId = this.companyId,
        remoteAccountId = this.remoteAccountId,
        timestamp = this.timestamp,
        isDeleted = this.isDeleted
    )
}

/**
 * Keeps only the account id from the update call.
 */
fun UpdateAccountGoApiDto.asUpdateAccountResponse(): UpdateAccountResponse {
    return UpdateAccountResponse(
        accountId = accountId
    )
}

/**
 * Returns the shared EmptyResponse value whatever the receiver is. T has no upper bound, so this
 * can be called on any type, nullable types and null included.
 */
fun <T> T.toEmptyResponse() = EmptyResponse

/**
 * Wraps the facility booking URL in a FacilityBookingLink.
 */
fun FacilityBookingLinkGoApiDto.asFacilityBookingLink() =
    FacilityBookingLink(
        url = facilityBookingLink
    )

/**
 * Wraps the courses booking URL in a CoursesBookingLink.
 */
fun CoursesBookingLinkGoApiDto.asCoursesBookingLink() =
    CoursesBookingLink(
        url = coursesBookingLink
    )

/**
 * Wraps the contract management URL. Despite the name, the result is a ContractManagementLink.
 */
fun GenerateContractManagementLinkGoApiDto.asContractManagementResponse() =
    ContractManagementLink(
        url = contractManagementLink
    )

/**
 * Wraps the create contract URL. Despite the name, the result is a CreateContractLink.
 */
fun GenerateCreateContractLinkGoApiDto.asCreateContractResponse() =
    CreateContractLink(
        url = createContractLink
    )

/**
 * A null URL becomes "", so callers always get a String. An empty result here means no URL came
 * back.
 */
fun OnlineJoiningGoApiDto.asOnlineJoiningUrl(): String {
    return onlineJoiningUrl ?: ""
}

/**
 * Several fields are renamed: dateFromUtc to dateFrom, dateUntilUtc to dateUntil, memberRemoteId
 * to remoteAccountId, and membershipExpiryDate to membershipExpirationDate. relationType is
 * converted by RelationType.fromString.
 */
fun FamilyMemberGoApiDto.asFamilyMember() = DbFamilyMember(
    id = id,
    birthDate = birthDate,
    companyId = companyId,
    dateFrom = dateFromUtc,
    dateUntil = dateUntilUtc,
    firstName = firstName,
    lastName = lastName,
    photoUrl = photoUrl,
    relationType = RelationType.fromString(relationType),
    remoteAccountId = memberRemoteId,
    isDeleted = isDeleted,
    timestamp = timestamp,
    businessNumber = businessNumber,
    membershipName = membershipName,
    membershipExpirationDate = membershipExpiryDate,
    homeClubId = homeClubId
)

/**
 * A banner row with its image URL, target URL and enabled flag. No deletion flag is passed to
 * DbBanner here.
 */
fun BannerGoApiDto.asBanner(): DbBanner =
    DbBanner(
        id = this.id,
        companyId = this.companyId,
        photoUrl = this.photoUrl,
        targetUrl = this.targetUrl,
        timestamp = this.timestamp,
        isEnabled = this.isEnabled
    )

/**
 * Wraps only the id of the goal that was ended.
 */
fun EndGoalGoApiDto.asEndGoalResponse(): EndGoalResponse {
    return EndGoalResponse(goalId)
}

/**
 * Wraps only the id of the goal that was created.
 */
fun CreateGoalGoApiDto.asCreateGoalResponse(): CreateGoalResponse {
    return CreateGoalResponse(goalId)
}

/**
 * One progress value for one iteration of a goal, linked to its DbGoal by goalId.
 */
fun GoalProgressGoApiDto.asGoalProgress(): DbGoalProgress {
    return DbGoalProgress(
        id = this.id,
        timestamp = this.timestamp,
        isDeleted = this.isDeleted,
        goalId = this.goalId,
        iteration = this.iteration,
        activityValue = this.activityValue
    )
}

/**
 * status, targetActivityGoal, goalTimePeriod and activityType each go through their own
 * safeValueOf. The target value and the date range are copied unchanged, and trackingServiceId
 * links the goal to its data source.
 */
fun GoalGoApiDto.asGoal(): DbGoal {
    return DbGoal(
        id = this.id,
        timestamp = this.timestamp,
        isDeleted = this.isDeleted,
        name = this.name,
        status = GoalStatus.safeValueOf(status),
        targetActivityGoal = DbTargetActivityGoal.safeValueOf(targetActivityGoal),
        goalTimePeriod = GoalPeriod.safeValueOf(goalTimePeriod),
        activityType = DbGoalActivityType.safeValueOf(activityType),
        targetValue = this.targetValue,
        startDate = this.startDate,
        endDate = this.endDate,
        trackingServiceId = this.trackingServiceId
    )
}

/**
 * The DTO's isStandBy is stored as isStandby. Together with the booking id, it tells whether the
 * booking landed on the standby list.
 */
fun BookClassGoApiDto.asBookClassesResponse(): BookClassesResponse {
    return BookClassesResponse(
        classBookingId = classBookingId,
        isStandby = isStandBy
    )
}

/**
 * Keeps only the registration id returned for the device.
 */
fun RegisterDeviceGoApiDto.asRegisterDeviceResponse(): RegisterDeviceResponse {
    return RegisterDeviceResponse(
        registrationId = registrationId
    )
}

// Freshly mapped notifications always start as unread
fun PushNotificationGoApiDto.asNotification(): DbPushNotification {
    // The arguments are positional, so they must follow DbPushNotification's parameter order: id,
    // companyId, content, sentDate, subject, isDeleted, timestamp, then the read flag.
    return DbPushNotification(
        id,
        companyId,
        content,
        sentDate,
        subject,
        isDeleted,
        timestamp,
        false
    )
}

/**
 * The server's isSelected flag is stored as it arrives. remoteId and businessNumber are kept next
 * to the local id.
 */
fun RemoteAccountGoApiDto.asRemoteAccount(): DbRemoteAccount {
    return DbRemoteAccount(
        id = id,
        timestamp = timestamp,
        isDeleted = isDeleted,
        companyId = companyId,
        homeClubId = homeClubId,
        isSelected = isSelected,
        remoteId = remoteId,
        businessNumber = businessNumber
    )
}

/**
 * The booking's accountRelationId tells which family member the booking is for.
 */
fun ClassBookingGoApiDto.asClassBooking(): DbClassBooking {
    // The DTO's classId is stored as classesId, the naming DbClasses rows use. standbyPosition is
    // copied unchanged.
    return DbClassBooking(
        id = this.id,
        timestamp = this.timestamp,
        classesId = this.classId,
        isDeleted = this.isDeleted,
        isStandby = this.isStandby,
        isCanceled = this.isCanceled,
        accountRelationId = this.accountRelationId,
        standbyPosition = this.standbyPosition
    )
}

/**
 * A past class visit stores the class and the club by name (className, clubName) rather than by
 * their ids, so the row can be shown on its own.
 */
fun ClassVisitGoApiDto.asClassesVisit(): DbClassesVisit {
    return DbClassesVisit(
        id = this.id,
        remoteAccountId = this.remoteAccountId,
        className = this.className,
        clubName = this.clubName,
        companyId = this.companyId,
        startDate = this.startDate,
        classTagType = this.classTagType,
        timestamp = this.timestamp,
        isDeleted = this.isDeleted
    )
}

/**
 * instructorId becomes trainerId and classTypeId classesTypeId, matching the naming used by the
 * other stored entities.
 */
fun ClassGoApiDto.asClasses(): DbClasses {
    // standbyListLimit is stored as attendeesStandbyLimit. The attendee count and the attendee
    // limit are copied unchanged.
    return DbClasses(
        id = this.id,
        timestamp = this.timestamp,
        isDeleted = this.isDeleted,
        isReservationRequired = this.isReservationRequired,
        startDate = this.startDate,
        endDate = this.endDate,
        attendeesCount = this.attendeesCount,
        attendeesLimit = this.attendeesLimit,
        attendeesStandbyLimit = this.standbyListLimit,
        classesTypeId = this.classTypeId,
        trainerId = this.instructorId,
        clubId = this.clubId,
        companyId = this.companyId,
        clubZone = this.clubZone
    )
}

/**
 * Missing coordinates become 0.0. The address is converted by asAddress only when present.
 * addQrCodeEndLine is true only when Suffix.fromValue of qrCodeSuffixConfig equals
 * ENDS_WITH_WINDOWS_NEW_LINE. Any other result gives false.
 */
fun ClubGoApiDto.asClub(): DbClub =
    DbClub(
        id = this.id,
        timestamp = this.timestamp,
        companyId = this.companyId,
        name = this.name,
        latitude = this.latitude ?: 0.0,
        longitude = this.longitude ?: 0.0,
        address = this.address?.asAddress(),
        isHidden = this.isHidden,
        isDeleted = this.isDeleted,
        description = this.description,
        addQrCodeEndLine = ClubGoApiDto.Suffix.fromValue(
            this.qrCodeSuffixConfig
        ) == ClubGoApiDto.Suffix.ENDS_WITH_WINDOWS_NEW_LINE
    )

/**
 * One rating, tied to the class visit it rates through classVisitId.
 */
fun ClassRatingGoApiDto.asClassesRating(): DbClassesRating {
    return DbClassesRating(
        id = this.id,
        rating = this.rating,
        classVisitId = this.classVisitId,
        companyId = this.companyId,
        timestamp = this.timestamp,
        isDeleted = this.isDeleted
    )
}

/**
 * An average rating and a ratings count for one class type at one club.
 */
fun ClassTypeRatingSummaryGoApiDto.asClassesTypesRatingSummary(): DbClassesTypesRatingSummary {
    return DbClassesTypesRatingSummary(
        id = this.id,
        rating = this.rating,
        ratingsCount = this.ratingsCount,
        classTypeId = this.classTypeId,
        companyId = this.companyId,
        clubId = this.clubId,
        timestamp = this.timestamp,
        isDeleted = this.isDeleted
    )
}

/**
 * isAvailableInMobileApp != false treats a missing flag as available: null gives true, true gives
 * true, and only an explicit false gives false. Compare asOpeningHours, where a missing flag
 * counts as false.
 */
fun ClassTypeGoApiDto.asClassesType(): DbClassesType {
    return DbClassesType(
        id = this.id,
        timestamp = this.timestamp,
        companyId = this.companyId,
        name = this.name,
        description = this.description,
        isDeleted = this.isDeleted,
        photoUrl = this.photoUrl,
        isAvailableInMobileApp = this.isAvailableInMobileApp != false
    )
}

/**
 * A direct copy of a tag, including its type and photo URL.
 */
fun TagGoApiDto.asClassesTag(): DbClassesTag {
    return DbClassesTag(
        id = this.id,
        timestamp = this.timestamp,
        name = this.name,
        type = this.type,
        photoUrl = this.photoUrl,
        isDeleted = this.isDeleted
    )
}

/**
 * A join row between a class type and a tag. The DTO's classTypeId is stored as classesTypeId.
 */
fun ClassTypeTagGoApiDto.asClassesTypeTag(): DbClassesTypeTag {
    return DbClassesTypeTag(
        id = this.id,
        timestamp = this.timestamp,
        companyId = this.companyId,
        tagId = this.tagId,
        classesTypeId = this.classTypeId,
        isDeleted = this.isDeleted
    )
}

/**
 * A null position, sex or description becomes "". The first, last and display names are copied as
 * they are.
 */
fun InstructorGoApiDto.asTrainer(): DbTrainer {
    return DbTrainer(
        id = this.id,
        timestamp = this.timestamp,
        companyId = this.companyId,
        isDeleted = this.isDeleted,
        isActive = this.isActive,
        firstName = this.firstName,
        lastName = this.lastName,
        displayName = this.displayName,
        photoUrl = this.photoUrl,
        position = this.position ?: "",
        sex = this.sex ?: "",
        description = this.description ?: ""
    )
}

/**
 * Links a trainer to a club. The DTO's instructorId is stored as trainerId.
 */
fun InstructorClubGoApiDto.asTrainerClub(): DbTrainerClub {
    return DbTrainerClub(
        id = this.id,
        timestamp = this.timestamp,
        trainerId = this.instructorId,
        clubId = this.clubId,
        companyId = this.companyId,
        isDeleted = this.isDeleted
    )
}

/**
 * The favourite rows carry no id of their own. Each one is identified by the referenced id plus
 * its deletion flag and timestamp. The other favourite mappers below follow the same shape.
 */
fun FavouriteClassesTypeGoApiDto.asFavouriteClassType(): DbFavouriteClassType {
    return DbFavouriteClassType(
        classTypeId = this.classTypeId,
        isDeleted = this.isDeleted,
        timestamp = this.timestamp
    )
}

/**
 * The DTO's instructorId is stored as trainerId.
 */
fun FavouriteInstructorGoApiDto.asFavouriteTrainer(): DbFavouriteTrainer {
    return DbFavouriteTrainer(
        trainerId = this.instructorId,
        isDeleted = this.isDeleted,
        timestamp = this.timestamp
    )
}

/**
 * Keyed by the favourite club's id.
 */
fun FavouriteClubGoApiDto.asFavouriteClub(): DbFavouriteClub {
    return DbFavouriteClub(
        clubId = this.clubId,
        isDeleted = this.isDeleted,
        timestamp = this.timestamp
    )
}

/**
 * Keeps only the id of the new booking.
 */
fun BookTorreRexGoApiDto.asBookTorreRexResponse(): BookTorreRexResponse {
    return BookTorreRexResponse(
        torreRexBookingId = torreRexBookingId
    )
}

/**
 * The DTO's instructorId is stored as trainerId. The canceled and completed flags are copied side
 * by side, along with the booking's start and end dates.
 */
fun TorreRexBookingGoApiDto.asTorreRexBooking(): DbTorreRexBooking {
    return DbTorreRexBooking(
        id = this.id,
        clubId = this.clubId,
        companyId = this.companyId,
        startDate = this.startDate,
        trainerId = this.instructorId,
        name = this.name,
        isCanceled = this.isCanceled,
        isCompleted = this.isCompleted,
        isDeleted = this.isDeleted,
        torreRexTypeId = this.torreRexTypeId,
        remoteAccountId = this.remoteAccountId,
        endDate = this.endDate,
        timestamp = this.timestamp
    )
}

/**
 * Keeps only the id of the booking that was canceled.
 */
fun CancelTorreRexGoApiDto.asCancelTorreRexResponse(): CancelTorreRexResponse {
    return CancelTorreRexResponse(
        torreRexBookingId = torreRexBookingId
    )
}

/**
 * A numeric limit for one club. The number is copied unchanged.
 */
fun ClubLimitGoApiDto.asClubLimit(): DbClubLimit {
    return DbClubLimit(
        id = this.id,
        clubId = this.clubId,
        companyId = this.companyId,
        limit = this.limit,
        timestamp = this.timestamp,
        isDeleted = this.isDeleted
    )
}

/**
 * One attendee of a class. The DTO's classId is stored as classesId. The standby and canceled
 * flags are copied so that the list can be split by state.
 */
fun ClassWhoIsInGoApiDto.asClassesParticipant(): DbClassesParticipant {
    return DbClassesParticipant(
        id = id,
        timestamp = timestamp,
        isDeleted = isDeleted,
        firstName = firstName,
        lastName = lastName,
        photoUrl = photoUrl,
        isStandby = isStandby,
        isCanceled = isCanceled,
        classesId = classId,
        instagramUrl = instagramUrl
    )
}

/**
 * Arguments are positional, so their order must match the TorreRex constructor: club,
 * instructor, type, start date, parsed duration.
 */
fun TorreRexGoApiDto.asTorreRex(): TorreRex {
    return TorreRex(
        clubId,
        instructorId,
        torreRexType,
        startDate,
        duration.parseTimeOfDayMinutes()
    )
}

/**
 * Both date strings are parsed with parseLocalDateTime, and status is converted by
 * TorreRexBlockStatus.fromValue. Nothing is stored: the result is a plain value used for
 * availability.
 */
fun TorreRexBlockGoApiDto.asTorreRexBlock(): TorreRexBlock {
    return TorreRexBlock(
        startDate = startDate.parseLocalDateTime(),
        endDate = endDate.parseLocalDateTime(),
        status = TorreRexBlockStatus.fromValue(status)
    )
}

/**
 * The DTO's instructorId is stored as trainerId. The skill's category and level ids are copied as
 * they are.
 */
fun TorreRexInstructorSkillGoApiDto.asPtTrainerSkill(): DbTrainerSkill {
    return DbTrainerSkill(
        id = id,
        categoryId = categoryId,
        companyId = companyId,
        trainerId = instructorId,
        isDeleted = isDeleted,
        levelId = levelId,
        timestamp = timestamp
    )
}

/**
 * The !! means a null result from Action.fromValue throws NullPointerException here, so this never
 * returns null.
 */
fun VerifyEmailGoApiDto.asVerifyEmailAction(): VerifyEmailGoApiDto.Action =
    VerifyEmailGoApiDto.Action.fromValue(action)!!

/**
 * The arguments are positional: secret first, then otpAuthUri.
 */
fun TwoFactorSecretGoApiDto.asTwoFactorSecret(): TwoFactorSecret {
    return TwoFactorSecret(
        secret,
        otpAuthUri
    )
}

/**
 * paymentId is kept alongside the payment link.
 */
fun GeneratePaymentLinkGoApiDto.asGeneratePaymentLinkResult(): GeneratePaymentLinkResponse {
    // The DTO's paymentLink is stored as url.
    return GeneratePaymentLinkResponse(
        url = paymentLink,
        paymentId = paymentId
    )
}

/**
 * The DTO's referralUrl is stored as url, and the default share message comes along with it.
 */
fun GenerateReferralGoApiDto.asGenerateReferralResponse(): GenerateReferralResponse {
    return GenerateReferralResponse(
        url = referralUrl,
        defaultMessage = defaultMessage
    )
}

/**
 * type is converted by name with PerfectScoreLevelType.valueOf, with no fallback. The promotion
 * and demotion dates are copied unchanged.
 */
fun PerfectScoreLevelGoApiDto.asPerfectScoreLevel(): DbPerfectScoreLevel {
    return DbPerfectScoreLevel(
        id = id,
        type = PerfectScoreLevelType.valueOf(type),
        points = points,
        demotionDate = demotionDate,
        promotionDate = promotionDate,
        timestamp = timestamp,
        isDeleted = isDeleted
    )
}

/**
 * Wraps the PerfectScore terms of service URL.
 */
fun PerfectScoreToSUrlGoApiDto.asPerfectScoreToSLink(): PerfectScoreToSLink {
    return PerfectScoreToSLink(
        url = perfectScoreToSUrl
    )
}

/**
 * openTwentyFourSeven == true counts a missing flag as false: only an explicit true sets
 * isOpen247. dayOfWeekOrHoliday, isClosed and the from and until times are copied unchanged.
 */
fun ClubOpeningHoursGoApiDto.asOpeningHours(): DbOpeningHours {
    return DbOpeningHours(
        id = id,
        timestamp = timestamp,
        isDeleted = isDeleted,
        clubId = clubId,
        companyId = companyId,
        dayOfWeekOrHoliday = dayOfWeekOrHoliday,
        isClosed = isClosed,
        isOpen247 = openTwentyFourSeven == true,
        openFrom = openFrom,
        openUntil = openUntil
    )
}

/**
 * Overrides the regular hours for a date range. It has its own closed flag and its own from and
 * until times.
 */
fun ClubOpeningHoursExceptionGoApiDto.asOpeningHoursExceptions(): DbOpeningHoursException {
    return DbOpeningHoursException(
        id = id,
        timestamp = timestamp,
        isDeleted = isDeleted,
        clubId = clubId,
        companyId = companyId,
        dateFrom = dateFrom,
        dateUntil = dateUntil,
        isClosed = isClosed,
        openFrom = openFrom,
        openUntil = openUntil
    )
}

/**
 * One photo URL per row, tied to a club and a company.
 */
fun ClubPhotoGoApiDto.asClubPhoto(): DbClubPhoto {
    return DbClubPhoto(
        id = id,
        timestamp = timestamp,
        isDeleted = isDeleted,
        clubId = clubId,
        companyId = companyId,
        photoUrl = photoUrl
    )
}

/**
 * The address lines are kept as the server sends them.
 */
fun ClubAddressGoApiDto.asAddress(): Address {
    return Address(
        country = country,
        city = city,
        postalCode = postalCode,
        line1 = line1,
        line2 = line2
    )
}

/**
 * mediaType is stored as its raw .value rather than as the typed value, so readers must compare
 * against those raw values.
 */
fun ClubUrlGoApiDto.asUrl(): DbUrl {
    return DbUrl(
        id = id,
        timestamp = timestamp,
        isDeleted = isDeleted,
        clubId = clubId,
        companyId = companyId,
        mediaType = mediaType.value,
        url = url
    )
}

/**
 * A null email or phone number becomes "", so the contact's stored strings are never null.
 */
fun ClubContactGoApiDto.asContact(): DbContact {
    return DbContact(
        id = id,
        timestamp = timestamp,
        isDeleted = isDeleted,
        clubId = clubId,
        companyId = companyId,
        name = name,
        email = email ?: "",
        phoneNumber = phoneNumber ?: ""
    )
}

/**
 * An equipment item and its quantity, copied unchanged.
 */
fun ClubEquipmentGoApiDto.asEquipment(): DbEquipment {
    return DbEquipment(
        id = id,
        timestamp = timestamp,
        isDeleted = isDeleted,
        clubId = clubId,
        companyId = companyId,
        name = name,
        quantity = quantity
    )
}

/**
 * Wraps the request token returned by the server.
 */
fun GetRequestTokenGoApiDto.asRequestTokenResponse(): RequestTokenResponse {
    return RequestTokenResponse(
        requestToken = requestToken
    )
}
