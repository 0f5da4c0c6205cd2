/*
 * Holds a company's name and activity and visibility flags, plus nullable home-club phone, email
 * and location.
 */
package com.talsatro.perfectgym.data

data class CompanyAvailableInfo(
    val companyName: String,
    val isActive: Boolean,
    val isVisibleInUniversal: Boolean,
    val homeClubPhone: String?,
    val homeClubEmail: String?,
    val homeClubLocation: Location?,
)
