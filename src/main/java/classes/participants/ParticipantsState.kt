/*
 * Holds the participants, the count of anonymous participants and an optional limit.
 */
package classes.participants

import com.talsatro.perfectgym.data.ClassParticipant

data class State(
        val participants: List<ClassParticipant>,
        val anonymousParticipants: Int,
        val limit: Int?
)
