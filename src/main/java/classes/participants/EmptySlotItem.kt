/*
 * Every empty slot shares the fixed id -1, distinct from the overflow item's -2.
 */
package classes.participants

/** An icon slot of a participant who hides their profile: shown as the placeholder photo. */
class EmptySlotItem : ListItem() {
    override val id: Long
        get() = -1L
}
