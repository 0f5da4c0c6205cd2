/*
 * Every subclass must supply a Long id; the fixed slots use negative values.
 */
package classes.participants

/**
 * An item of the participants list.
 */
abstract class ListItem {
    abstract val id: Long
}
