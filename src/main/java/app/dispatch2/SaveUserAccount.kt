/*
 * Profile event carrying the UserAccountData to be saved.
 */
package app.dispatch2

data class SaveUserAccount(val data: UserAccountData) : ProfileEvent()
