/*
 * Emitted when a participant row's Instagram button is clicked.
 */
package classes.participants

data class InstagramLinkClicked(val link: String)
