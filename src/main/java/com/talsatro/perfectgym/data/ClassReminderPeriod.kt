/*
 * Maps each class reminder option to a lead time in minutes.
 */
package com.talsatro.perfectgym.data

enum class ClassReminderPeriod(val minutes: Int) {
    /**
     * A negative value, kept apart from AT_TIME_OF_EVENT's zero offset.
     */
    NONE(-1),
    AT_TIME_OF_EVENT(0),
    FIVE_MINUTES(5),
    TEN_MINUTES(10),
    QUARTER(15),
    ONE_HOUR(60),
    TWO_HOURS(60 * 2),
    ONE_DAY(60 * 24),
    TWO_DAYS(60 * 24 * 2)
}
