/*
 * Maps each reminder choice to its lead time in minutes.
 */
package com.talsatro.perfectgym.data

enum class DbClassReminderPeriod(val minutes: Int) {
    /**
     * NONE carries -1, the only negative value.
     */
    NONE(-1),
    AT_TIME_OF_EVENT(0),
    FIVE_MINUTES(5),
    TEN_MINUTES(10),
    QUARTER(15),
    ONE_HOUR(60),
    TWO_HOURS(120),
    /**
     * 60 * 24 gives 1440 minutes; TWO_DAYS doubles that to 2880.
     */
    ONE_DAY(60 * 24),
    TWO_DAYS(2 * 60 * 24)
}
