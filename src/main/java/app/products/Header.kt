/*
 * List row that carries only a section name and its id.
 */
package app.products

data class Header(override val id: Long, val name: String) : ListItem()
