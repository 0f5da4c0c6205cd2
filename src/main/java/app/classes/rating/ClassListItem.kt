/*
 * Holds one class entry for a list as read-only values, overriding the id declared by
 * BookingRequest.
 */
package app.classes.rating

import app.model.ClassTag
import java.time.Instant

class ClassListItem(
        override val id: Long,
        val classTag: ClassTag,
        val title: String,
        val startDate: Instant,
        val clubName: String,
        val position: Int,
        val standby: Boolean
) : BookingRequest()
