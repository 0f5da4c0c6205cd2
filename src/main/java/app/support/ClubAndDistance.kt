/*
 * Pairs a club with a distance, which may be null.
 */
package app.support

import com.talsatro.perfectgym.data.DbClub

data class ClubAndDistance(val club: DbClub, val distance: Double?)
