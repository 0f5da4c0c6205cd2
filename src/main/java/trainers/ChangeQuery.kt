/*
 * Carries a search query string as an event; two instances are equal exactly when their query
 * strings are equal.
 */
package trainers

class ChangeQuery(val query: String) : ListItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChangeQuery) return false

        if (query != other.query) return false

        return true
    }
    override fun hashCode(): Int {
        return query.hashCode()
    }

    override fun toString(): String {
        return "ChangeQuery(query=$query)"
    }
}
