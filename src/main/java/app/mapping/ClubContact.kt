/*
 * Bundles contact phone, email and Location; every field is nullable.
 */
package app.mapping

import com.talsatro.perfectgym.data.Location

data class ClubContact(
    val phone: String?,
    val email: String?,
    val location: Location?
)
