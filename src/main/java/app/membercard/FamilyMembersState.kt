/*
 * Holds the family members' cards, the chosen member card and a progress flag, and prints them
 * under the label State.
 */
package app.membercard

data class FamilyMembersState(
    val familyMembersCards: List<MemberCardItem>,
    val memberCard: MemberCardItem,
    val isInProgress: Boolean,
) {

    override fun toString(): String =
        "State(familyMembersCards=$familyMembersCards, memberCard=$memberCard, isInProgress=$isInProgress)"
}
