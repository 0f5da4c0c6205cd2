/*
 * Converts stored Db* records into the app's model types through one-line extension functions, and
 * maps ClassReminderPeriod back to DbClassReminderPeriod. Each mapper passes fields to the target
 * constructor by position. toClubDetails builds on the smaller mappers for its nested club, lists
 * and limit. No function holds state or needs a call order.
 */
package com.talsatro.perfectgym.data

/**
 * Only the schedule fields are copied: id, timestamp, isDeleted, clubId and companyId are dropped.
 * Arguments are positional, so swapping openFrom and openUntil would still compile.
 */
internal fun DbOpeningHours.toOpeningHours() =
    OpeningHours(dayOfWeekOrHoliday, isClosed, isOpen247, openFrom, openUntil)

internal fun DbOpeningHoursException.toOpeningHoursException() =
    OpeningHoursException(dateFrom, dateUntil, isClosed, openFrom, openUntil)

internal fun DbUrl.toClubUrl() =
    ClubUrl(mediaType, url)

internal fun DbContact.toContact() =
    ClubContact(name, email, phoneNumber)

internal fun DbEquipment.toEquipment() =
    Equipment(name, quantity)

internal fun DbGoalProgress.toGoalProgress() =
    GoalProgress(iteration, activityValue)

/**
 * A null club or limit stays null through the safe calls. Each list is mapped element by element,
 * so an empty list gives an empty list. trainers and photosUrls pass through without conversion.
 */
internal fun DbClubDetails.toClubDetails() = ClubDetails(
    club?.toClub(),
    classesTags.map { it.toClassTag() },
    trainers,
    photosUrls,
    openingHours.map { it.toOpeningHours() },
    openingHoursExceptions.map { it.toOpeningHoursException() },
    urls.map { it.toClubUrl() },
    equipment.map { it.toEquipment() },
    contacts.map { it.toContact() },
    limit?.toClubLimit(),
    isFavourite
)

internal fun DbClubLimit.toClubLimit() =
    ClubLimit(limit)

internal fun DbClub.toClub() =
    Club(id, companyId, name, latitude, longitude, address, description)

internal fun DbClassesTag.toClassTag() =
    ViewClassTag(id, name, type, photoUrl)

internal fun DbCompany.toCompany() = Company(id, name, photoUrl)

internal fun DbClassesParticipant.toClassParticipant() =
    ClassParticipant(id, firstName, photoUrl, instagramUrl)

/**
 * Nine positional arguments, mostly booleans: their order must match the
 * AccountNotificationsSettings constructor exactly, because a misplaced flag still type-checks.
 */
internal fun DbAccountNotificationsSettings.toAccountNotificationsSettings() =
    AccountNotificationsSettings(
        isClubNotificationsActive,
        isBookingsNotificationsActive,
        isClubGamesAndGoalsNotificationsActive,
        isDealsAndOffersNotificationsActive,
        isSmsNotificationsActive,
        isEmailNotificationsActive,
        isPushNotificationsChannelActive,
        isClassReminderActive,
        minutesBeforeClassReminderConfiguration
    )


internal fun DbAccount.toAccount() = Account(
    id, firstName, lastName, nickName, email, photoUrl, phoneNumber, birthDate, gender, instagramUrl
)

internal fun DbReferralsPrize.toReferralPrize() = ReferralPrize(
    id, name, description, photoUrl
)

internal fun DbReferralsRule.toReferralRule() = ReferralRule(
    title, description
)

/**
 * Because this when is used as an expression, it must cover every ClassReminderPeriod constant, so
 * adding a constant fails compilation until it is mapped here.
 */
internal fun ClassReminderPeriod.toDbClassReminderPeriod() = when (this) {
    ClassReminderPeriod.NONE -> DbClassReminderPeriod.NONE
    ClassReminderPeriod.AT_TIME_OF_EVENT -> DbClassReminderPeriod.AT_TIME_OF_EVENT
    ClassReminderPeriod.FIVE_MINUTES -> DbClassReminderPeriod.FIVE_MINUTES
    ClassReminderPeriod.TEN_MINUTES -> DbClassReminderPeriod.TEN_MINUTES
    ClassReminderPeriod.QUARTER -> DbClassReminderPeriod.QUARTER
    ClassReminderPeriod.ONE_HOUR -> DbClassReminderPeriod.ONE_HOUR
    ClassReminderPeriod.TWO_HOURS -> DbClassReminderPeriod.TWO_HOURS
    ClassReminderPeriod.ONE_DAY -> DbClassReminderPeriod.ONE_DAY
    ClassReminderPeriod.TWO_DAYS -> DbClassReminderPeriod.TWO_DAYS
}
