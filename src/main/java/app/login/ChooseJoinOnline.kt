package app.login

/** The user chose to join online at the offered address. */
data class ChooseJoinOnline(val url: String)
