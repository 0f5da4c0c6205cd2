/*
 * Marker objects and one request class that the check-in QR screen sends to its model. The objects
 * carry no data, so the model matches them by identity.
 */
package family

import com.talsatro.perfectgym.data.FamilyMember

/** The check-in QR screen's tap on the user's own code: the code is generated again. */
object FamilyMemberAction

/** The family member's QR sheet is closed (its close button, or swiped away): no member's code shows. */
object FamilyMemberInfoAction

/** The check-in QR screen's tap on the family member's code: that member's code is generated again. */
object FamilyMemberDismiss

/** A family member's row tapped on the check-in QR screen (the row sends it as FamilyMemberSelected). */
class FamilyMemberRequest(val familyMember: FamilyMember) {
    /**
     * Read through familyMember on every access, so it always follows the wrapped member.
     */
    val relationId: Long get() = familyMember.relationId
}
