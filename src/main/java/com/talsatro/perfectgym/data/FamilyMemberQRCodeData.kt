/*
 * Pairs a family member's name and photo with optional QR code data.
 */
package com.talsatro.perfectgym.data

data class FamilyMemberQRCodeData(
    val firstName: String,
    val lastName: String?,
    val photoUrl: String?,
    val qrCodeData: QrCodeData?
) {
    /**
     * A null or blank last name is dropped, so the result has no trailing space.
     */
    val fullName: String = listOf(firstName, lastName)
        .filter { !it.isNullOrBlank() }
        .joinToString(" ")
}
