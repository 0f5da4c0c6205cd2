/*
 * Holds one immutable snapshot of check-in data for the user and the family members. The nullable
 * fields may be absent, while familyMembers is always a list that can be empty.
 */
package app.checkin.family

import com.talsatro.perfectgym.data.FamilyMember
import com.talsatro.perfectgym.data.FamilyMemberQRCodeData
import com.talsatro.perfectgym.data.QrCodeData

data class State(
    val clubName: String?,
    val isInProgress: Boolean,
    val userQrCodeData: QrCodeData?,
    val name: String?,
    val photoUrl: String?,
    val familyMembers: List<FamilyMember>,
    val familyMemberQrCodeData: FamilyMemberQRCodeData?
)
