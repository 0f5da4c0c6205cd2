/*
 * AppCommand subtype holding one phone number string, and equality compares that number.
 */
package app.mapping

data class DialPhone(val phoneNumber: String) : AppCommand()
