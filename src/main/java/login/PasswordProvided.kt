/*
 * Holds an entered password as a ListItem, which ViewMapperFunction kind 0 maps to
 * PasswordProvidedEvent.
 */
package login

data class PasswordProvided(val password: String) : ListItem()
