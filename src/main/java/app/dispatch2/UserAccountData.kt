/*
 * Holds the edited profile fields read from the inputs when save is clicked.
 */
package app.dispatch2

data class UserAccountData(
    val firstName: String?,
    val lastName: String?,
    val birthdate: String?,
    val phoneNumber: String?,
    val gender: String?,
    val instagramUrl: String?,
    val nickName: String?
)
