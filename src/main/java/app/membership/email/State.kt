/*
 * Immutable snapshot drawn by the email lookup screen's accept method.
 */
package app.membership.email

data class State(val companyName: String, val email: String, val isBusy: Boolean, val error: String?)
