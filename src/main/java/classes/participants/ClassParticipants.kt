package classes.participants

import com.talsatro.perfectgym.data.ClassParticipant

/**
 * What the participants screen shows: the named participants, how many more booked without being
 * shown, and whether a refresh is running.
 */
data class ClassParticipants(val anonymousCount: Int, val participants: List<ClassParticipant>, val isRefreshing: Boolean)
