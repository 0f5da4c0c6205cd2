package app.membercard

/** The member card's close button was tapped. */
object CloseUi

/** The member card was pulled to refresh. */
object RefreshUi

/** A family member's card was tapped. */
data class MemberCardClicked(val item: MemberCardItem)
