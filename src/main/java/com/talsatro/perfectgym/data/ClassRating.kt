/*
 * Holds a rating for one class visit, together with the class's title, start instant and club
 * name; isShowingThankYou defaults to false unless set.
 */
package com.talsatro.perfectgym.data

import app.support.EventRegistry
import java.time.Instant

data class ClassRating(val classVisitId: Long,
                       val classTag: EventRegistry,
                       val title: String,
                       val startDate: Instant,
                       val clubName: String,
                       val rating: Int,
                       val isShowingThankYou: Boolean = false)
