/*
 * Holds what the clubs section shows: club rows, the all-selected flag and the enabled flag.
 */
package app.functions3

data class NorsaLiaState(
    val clubItems: List<ClassesFilterClubItem>,
    val areAllClubsSelected: Boolean,
    val isEnabled: Boolean
) {
    override fun toString(): String =
        "State(clubItems=$clubItems, areAllClubsSelected=$areAllClubsSelected, isEnabled=$isEnabled)"
}
