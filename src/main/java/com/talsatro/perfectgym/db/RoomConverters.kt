/*
 * Converts between column values Room can store and the app's enums, times and dates. Enums go
 * either through their value strings, using fromValue or fromString lookups, or through ordinals.
 * Instant is stored as epoch milliseconds or as offset text, and LocalDate as epoch days. Nullable
 * converters pass null through untouched.
 */
package com.talsatro.perfectgym.db

import androidx.room.TypeConverter
import app.model.AppProviders
import com.talsatro.perfectgym.data.ContractChargeType
import com.talsatro.perfectgym.data.DbClassReminderPeriod
import com.talsatro.perfectgym.data.DbGoalActivityType
import com.talsatro.perfectgym.data.DbTargetActivityGoal
import com.talsatro.perfectgym.data.DynamicFeature
import com.talsatro.perfectgym.data.GoalPeriod
import com.talsatro.perfectgym.data.GoalStatus
import com.talsatro.perfectgym.data.PaymentStatus
import com.talsatro.perfectgym.data.ProductAvailability
import com.talsatro.perfectgym.data.ValidityTrigger
import com.talsatro.perfectgym.profile.perfectscore.PerfectScoreLevelType
import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime
import app.quanovio.parseInstant

class RoomConverters {

    @TypeConverter
    fun fromStringToContractCharge(value: String): ContractChargeType = ContractChargeType.fromValue(value)

    @TypeConverter
    fun fromContractChargeToString(type: ContractChargeType): String = type.value

    /**
     * Stores the ordinal, so entries must keep their order: inserting a constant before existing
     * ones shifts the meaning of stored rows, and an out-of-range int throws
     * IndexOutOfBoundsException.
     */
    @TypeConverter
    fun fromIntToDbTargetActivityGoal(ordinal: Int): DbTargetActivityGoal =
        DbTargetActivityGoal.entries.get(ordinal)

    @TypeConverter
    fun fromDbTargetActivityGoalToInt(activityGoal: DbTargetActivityGoal): Int = activityGoal.ordinal

    @TypeConverter
    fun fromIntToDbGoalActivityType(ordinal: Int): DbGoalActivityType =
        DbGoalActivityType.entries.get(ordinal)

    @TypeConverter
    fun fromDbGoalActivityTypeToInt(activityType: DbGoalActivityType): Int = activityType.ordinal

    /**
     * Example: 1500 becomes 1.5 seconds after the epoch; any precision below a millisecond is lost
     * when writing.
     */
    @TypeConverter
    fun fromEpochMilli(value: Long?): Instant? = value?.let { Instant.ofEpochMilli(value) }

    @TypeConverter
    fun instantToEpochMilli(instant: Instant?): Long? = instant?.toEpochMilli()

    /**
     * Example: epoch day 1 is the day after epoch day 0; negative values give days before it.
     */
    @TypeConverter
    fun fromEpochDay(value: Long?): LocalDate? = value?.let { LocalDate.ofEpochDay(value) }

    @TypeConverter
    fun localDateToEpochDay(localDate: LocalDate?): Long? = localDate?.toEpochDay()

    @TypeConverter
    fun fromDynamicFeatureToString(dynamicFeature: DynamicFeature): String = dynamicFeature.value

    @TypeConverter
    fun fromStringToDynamicFeature(value: String): DynamicFeature = DynamicFeature.fromValue(value)

    @TypeConverter
    fun fromProductAvailabilityToString(productAvailability: ProductAvailability): String =
        productAvailability.value

    @TypeConverter
    fun fromStringToProductAvailability(value: String) = ProductAvailability.fromValue(value)

    /**
     * Returns the ordinal; reordering GoalPeriod changes what stored rows mean.
     */
    @TypeConverter
    fun fromPeriodToInt(period: GoalPeriod) = period.ordinal

    @TypeConverter
    fun fromIntToPeriod(ordinal: Int): GoalPeriod =
        GoalPeriod.entries.get(ordinal)

    @TypeConverter
    fun fromGoalStatusToInt(status: GoalStatus) = status.ordinal

    @TypeConverter
    fun fromIntToGoalStatus(ordinal: Int): GoalStatus =
        GoalStatus.entries.get(ordinal)

    @TypeConverter
    fun stringToInstant(value: String?): Instant? = value?.let { it.parseInstant() }

    @TypeConverter
    fun instantToString(value: Instant?): String? =
        value?.let {
            // The offset comes from the app's current zone, so the same instant can be written as
            // different text under different zones, which matters when comparing these columns as
            // strings.
            OffsetDateTime.ofInstant(it, AppProviders.getInstance().zoneId).toString()
        }

    @TypeConverter
    fun fromStringToValidityTrigger(value: String): ValidityTrigger = ValidityTrigger.fromString(value)

    @TypeConverter
    fun fromValidityTriggerToString(validityTrigger: ValidityTrigger): String = validityTrigger.value

    /**
     * Ordinal-based like the goal enums; PerfectScoreLevelType's declaration order defines the
     * stored values.
     */
    @TypeConverter
    fun fromPerfectScoreLevelToInt(levelType: PerfectScoreLevelType): Int = levelType.ordinal

    @TypeConverter
    fun fromIntToPerfectScoreLevel(ordinal: Int): PerfectScoreLevelType =
        PerfectScoreLevelType.entries.get(ordinal)

    @TypeConverter
    fun fromPaymentStatusToInt(status: PaymentStatus) = status.ordinal

    /**
     * An ordinal outside the entries range throws instead of returning a default.
     */
    @TypeConverter
    fun fromIntToPaymentStatus(ordinal: Int): PaymentStatus =
        PaymentStatus.entries.get(ordinal)

    @TypeConverter
    fun fromClassReminderPeriodToInt(period: DbClassReminderPeriod): Int = period.ordinal

    /**
     * The same ordinal rule applies: adding new periods only at the end keeps existing rows
     * readable.
     */
    @TypeConverter
    fun fromIntToClassReminderPeriod(ordinal: Int): DbClassReminderPeriod = DbClassReminderPeriod.entries.get(ordinal)
}
