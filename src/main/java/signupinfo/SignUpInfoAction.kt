package signupinfo

/** A sign-up row's sign-up button was tapped. */
object SignUpInfoAction

/** A sign-up row's cancel-booking button was tapped. */
object SignUpInfoAltAction
