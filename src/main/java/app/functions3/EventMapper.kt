package app.functions3

/**
 * Shared single-argument mapper; [kind] selects which conversion is applied.
 */
class EventMapper(private val kind: Int) : (Any?) -> Any? {
    /**
     * An input of the wrong type for the selected kind throws ClassCastException, because every
     * branch casts before doing anything else.
     */
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                val b = value as Boolean
                return FavouritesEnabled(b)
            }
            1 -> {
                val b = value as Boolean
                return FavouritesDisabled(b)
            }
            2 -> {
                // This negates a Boolean, for example true maps to false.
                return !(value as Boolean)
            }
        }
        // The other kinds (reset password, products, two-factor code, the classes list) wait in EventMapperRest
        // with their screens.
        throw IllegalArgumentException("EventMapper kind $kind is not in the build")
    }
}
