/*
 * Event that carries a query string, which may be null, as a FindMembershipEvent.
 */
package app.findmembership

data class ChangeQuery(val query: String?) : FindMembershipEvent()
