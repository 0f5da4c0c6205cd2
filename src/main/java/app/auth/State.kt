/*
 * Two-factor screen state: whether a request is running, plus an optional error to show under the
 * code field.
 */
package app.auth

data class State(val isInProgress: Boolean, val codeError: String?)
