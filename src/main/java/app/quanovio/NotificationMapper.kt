/*
 * Turns a stored push notification into a list item whose sentDate holds a localized relative-time
 * phrase instead of the raw timestamp. The sent date is parsed, now is moved to local time in the
 * default zone, and the whole minutes between them pick one of the unit buckets. The chosen bucket
 * divides the minutes into its unit and formats a plural string, which TextFormatter.format
 * finishes; the other fields are copied across.
 */
package app.quanovio

import app.model.AppProviders
import app.support.ActivityHolder
import app.support.TextFormatter
import app.text.StringResources
import com.talsatro.perfectgym.data.DbPushNotification
import com.talsatro.perfectgym.data.NotificationItem
import com.perfectgym.perfectgymgo2.oktopus.R
import java.time.Instant

/**
 * A sentDate later than now yields a negative duration, which lands in the just-now bucket.
 */
public fun DbPushNotification.toNotificationItem(now: Instant): NotificationItem {

    val id = this.id
    val subject = this.subject
    val content = this.content
    val sentDateTime = this.sentDate.parseLocalDateTime()
    val nowLocalDateTime = now.toLocalDateTimeDefaultZone()
    val duration = java.time.Duration.between(sentDateTime, nowLocalDateTime)
    // toMinutes drops leftover seconds, so 59 minutes 59 seconds counts as 59.
    val minutes = duration.toMinutes().toInt()
    // each branch uses the held context, or the application when none is held
    val timeAgoText = when (minutes) {
        in Int.MIN_VALUE until 1 -> {
            // Below one minute the fixed just-now string is used, with an empty format-argument
            // array.
            AppProviders.ensureInitialized()
            val args = arrayOf<Any>()
            val context = ActivityHolder.currentActivity ?: AppProviders.provideApplication.application
            StringResources.getString(args, args.size, context, R.string.android_notifications_time_just_now)
        }
        in 1 until 60 -> {
            AppProviders.ensureInitialized()
            // minutes is both the format argument and the plural quantity, so 5 selects the plural
            // form for 5.
            val args = arrayOf<Any>(minutes)
            val context = ActivityHolder.currentActivity ?: AppProviders.provideApplication.application
            StringResources.getQuantityString(args, args.size, context.resources, R.plurals.android_notifications_time_minutes_ago, minutes)
        }
        in 60 until 60 * 24 -> {
            // Integer division floors: 179 minutes gives 2 hours.
            val hours = minutes / 60
            AppProviders.ensureInitialized()
            val args = arrayOf<Any>(hours)
            val context = ActivityHolder.currentActivity ?: AppProviders.provideApplication.application
            StringResources.getQuantityString(args, args.size, context.resources, R.plurals.android_notifications_time_hours_ago, hours)
        }
        in 60 * 24 until 60 * 24 * 7 -> {
            // 3000 minutes divided by 1440 gives 2 days.
            val days = minutes / (60 * 24)
            AppProviders.ensureInitialized()
            val args = arrayOf<Any>(days)
            val context = ActivityHolder.currentActivity ?: AppProviders.provideApplication.application
            StringResources.getQuantityString(args, args.size, context.resources, R.plurals.android_notifications_time_days_ago, days)
        }
        in 60 * 24 * 7 until 60 * 24 * 30 -> {
            // 29 days is 41760 minutes, and 41760 / 10080 gives 4, the largest value this bucket
            // shows.
            val weeks = minutes / (60 * 24 * 7)
            AppProviders.ensureInitialized()
            val args = arrayOf<Any>(weeks)
            val context = ActivityHolder.currentActivity ?: AppProviders.provideApplication.application
            StringResources.getQuantityString(args, args.size, context.resources, R.plurals.android_notifications_time_weeks_ago, weeks)
        }
        in 60 * 24 * 30 until 569400 -> {
            // Counts 30-day blocks; 569399 minutes, the top of this bucket, gives 13.
            val months = minutes / (60 * 24 * 30)
            AppProviders.ensureInitialized()
            val args = arrayOf<Any>(months)
            val context = ActivityHolder.currentActivity ?: AppProviders.provideApplication.application
            StringResources.getQuantityString(args, args.size, context.resources, R.plurals.android_notifications_time_months_ago, months)
        }
        in 569400..Int.MAX_VALUE -> {
            // The divisor equals the bucket's lower bound, so the smallest count shown here is 1.
            val years = minutes / 569400
            AppProviders.ensureInitialized()
            val args = arrayOf<Any>(years)
            val context = ActivityHolder.currentActivity ?: AppProviders.provideApplication.application
            StringResources.getQuantityString(args, args.size, context.resources, R.plurals.android_notifications_time_years_ago, years)
        }
        else -> ""
    }
    // Only the phrase, not the parsed date, reaches the item's sentDate.
    val formattedTime = TextFormatter.format(timeAgoText)

    val isRead = this.isRead

    // subject becomes title; id, content and isRead pass through unchanged.
    return NotificationItem(
            id = id,
            title = subject,
            content = content,
            sentDate = formattedTime,
            isRead = isRead
    )
}
