/*
 * Pairs a media type name with a URL, and maps that name to a drawable icon.
 */
package com.talsatro.perfectgym.data

import com.perfectgym.perfectgymgo2.oktopus.R

data class ClubUrl(
    val mediaType: String,
    val url: String
) {
    /**
     * Matching is exact and case-sensitive, so "youtube" or any name outside the ten listed throws
     * UnsupportedOperationException; callers must filter or catch.
     */
    fun getIcon(): Int = when (mediaType) {
        "LinkedIn" -> R.drawable.ic_linkedin
        "Facebook" -> R.drawable.ic_facebook
        "Instagram" -> R.drawable.ic_instagram
        "Twitter" -> R.drawable.ic_x
        "Pinterest" -> R.drawable.ic_pinterest
        "YouTube" -> R.drawable.ic_youtube
        "Blog" -> R.drawable.ic_blog
        "GooglePlus" -> R.drawable.ic_google_plus
        "Foursquare" -> R.drawable.ic_foursquare
        "GoogleMaps" -> R.drawable.ic_google_maps
        else -> throw UnsupportedOperationException("Unknown media type.")
    }
}
