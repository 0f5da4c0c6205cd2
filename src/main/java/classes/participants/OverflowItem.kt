/*
 * The id is the constant -2 whatever the count, so two overflow items share it.
 */
package classes.participants

/** The last icon slot: how many participants no icon shows. */
data class OverflowItem(val count: Int) : ListItem() {
    override val id: Long
        get() = -2L
}
