/*
 * A header row whose id is its name's hash negated, so equal names share an id.
 */
package e7

data class Header(val name: String) : ListItem() {
    override val id: Long = -name.hashCode().toLong()
}
