/*
 * Maps every input to null except for id 25, which passes two load events, each built with null,
 * to qg.g_2.x.
 */
package app.mapping

// Moved unchanged out of ClubEntranceMappers (excluded): its case 25 builds LoadSettings and LoadBookings, events of
// another version that exist under no name, and no caller builds ClubEntranceMappers(25).
class ClubEntranceMappersRest(@JvmField val id: Int) : (Any?) -> Any? {

    override fun invoke(data: Any?): Any? = when (id) {
        25 -> qg.g_2.x(LoadSettings(null), LoadBookings(null))
        else -> null
    }
}
