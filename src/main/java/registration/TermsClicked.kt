package registration

/** The registration screen's terms link was tapped. */
object TermsClicked
