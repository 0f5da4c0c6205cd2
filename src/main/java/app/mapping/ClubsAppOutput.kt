/*
 * Groups eleven untyped observable streams carrying club lists, the current filter, selected and
 * home club details, a photo URL, people in clubs and the favourite club.
 */
package app.mapping

import io.reactivex.Observable as Observable2

data class ClubsAppOutput(
        val currentFullListS: Observable2<*>,
        val currentMapListS: Observable2<*>,
        val currentMyMembershipListS: Observable2<*>,
        val currentFilterS: Observable2<*>,
        val currentFilteredListS: Observable2<*>,
        val currentFilteredMapVisibleListS: Observable2<*>,
        val selectedClubDetailsS: Observable2<*>,
        val homeClubDetailsS: Observable2<*>,
        val selectedPhotoUrlS: Observable2<*>,
        val peopleInClubsS: Observable2<*>,
        val favouriteClubS: Observable2<*>
)
