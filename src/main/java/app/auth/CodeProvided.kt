/*
 * Event carrying the text typed into the two-factor code field when it is submitted.
 */
package app.auth

data class CodeProvided(val code: String)
