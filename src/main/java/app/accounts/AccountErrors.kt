package app.accounts

/** The errors that the account requests report without asking the server. */
object AccountErrors {
    /** A request that needs a session token came while no one is logged in. */
    @JvmField
    val notLoggedIn = IllegalStateException("Not logged in")
}
