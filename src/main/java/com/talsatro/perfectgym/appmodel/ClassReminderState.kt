/*
 * Turns one class booking into a reminder: it finds the booked class among the loaded classes and
 * copies the class's id, start, club, name and zone together with the period and the booking's
 * standby flag.
 */
package com.talsatro.perfectgym.appmodel

import app.support.ValueHolder
import com.talsatro.perfectgym.data.DbClassBooking
import com.talsatro.perfectgym.data.DbClassReminder
import com.talsatro.perfectgym.data.DbClassReminderPeriod
import com.talsatro.perfectgym.data.DbFamilyMember
import com.talsatro.perfectgym.data.QuanoVio

/**
 * One class booking with what its reminder is built from: the loaded classes, the reminder period
 * and the family members.
 */
class ClassReminderState(
    val booking: DbClassBooking,
    val classes: List<QuanoVio>,
    val period: DbClassReminderPeriod,
    val members: List<DbFamilyMember>
) {
    /**
     * The reminder of the booked class; empty while the class is not loaded, or when the booking is
     * a family member's that is not among the members.
     */
    fun toReminder(): ValueHolder<DbClassReminder?> {
        val relationId = booking.accountRelationId
        // A null relation id means no family check; with relation id 7 and members 3 and 5, the
        // result is an empty holder.
        if (relationId != null && members.none { it.id == relationId }) return ValueHolder(null)
        // The first class whose id equals the booking's classesId is used; no match also gives an
        // empty holder.
        return ValueHolder(classes.firstOrNull { it.id == booking.classesId }?.let {
            DbClassReminder(it.id, it.startDate, it.clubName, it.name, it.clubZone, period, booking.isStandby)
        })
    }
}
