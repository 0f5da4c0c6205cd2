/*
 * Carries one member card's display data; every field is nullable, so any value may be missing
 * when shown.
 */
package app.membercard

data class MemberCardItem(
    val relationId: Long?,
    val firstName: String?,
    val lastName: String?,
    val photoUrl: String?,
    val businessNumber: String?,
    val homeClubName: String?,
    val companyLogoUrl: String?,
    val contractName: String?,
    val contractExpirationDate: String?,
)
