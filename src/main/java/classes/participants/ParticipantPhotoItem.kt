/*
 * List item for one participant photo, keyed by participant id.
 */
package classes.participants

import com.talsatro.perfectgym.data.ClassParticipant

data class ParticipantPhotoItem(val participant: ClassParticipant) : ListItem() {

    override val id: Long
        get() = participant.id
}
