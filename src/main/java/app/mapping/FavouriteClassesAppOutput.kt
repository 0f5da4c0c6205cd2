/*
 * Holds untyped observable streams for favourite class types, the busy state and class refreshes.
 */
package app.mapping

import io.reactivex.Observable as Observable2

data class FavouriteClassesAppOutput(
        val favouriteClassesTypesS: Observable2<*>,
        val isBusyS: Observable2<*>,
        val refreshClassesS: Observable2<*>
)
