/*
 * Holds the display values for one class details screen as an immutable data class, so a change
 * means building a new copy. Texts and the trainer image URL may be null when data is missing,
 * while rating, ratingsCount and the visibility flags always need a value. standbyPosition and
 * bookings default to null.
 */
package app.classes2

import com.talsatro.perfectgym.data.BookingWithFamilyMember

/**
 * standbyPosition has a default but sits mid-list, so a caller that omits it must name the later
 * arguments. Equality compares every constructor field, including the bookings list.
 */
data class ClassDetailsState(val header: HeaderState?,
                             val name: String?,
                             val clubName: String?,
                             val time: String?,
                             val duration: String?,
                             val date: String?,
                             val trainerName: String?,
                             val rating: Double,
                             val ratingsCount: Int,
                             val ratingVisible: Boolean,
                             val isClassOpen: Boolean,
                             val trainerImageUrl: String?,
                             val isSignUpVisible: Boolean,
                             val isCancelVisible: Boolean,
                             val background: Int?,
                             val clubZone: String?,
                             val standbyPosition: Int? = null,
                             val isFavourite: Boolean,
                             val isIsFavouriteClickable: Boolean,
                             val bookings: List<BookingWithFamilyMember>? = null,
                             val isFooterVisible: Boolean) {
    /** Whether the heart can be tapped (the box reads the flag under this name). */
    val isFavouriteClickable: Boolean get() = isIsFavouriteClickable
}
