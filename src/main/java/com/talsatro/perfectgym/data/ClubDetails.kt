/*
 * Bundles a club with its class tags, trainers, photos, opening hours and their exceptions, links,
 * equipment, contacts, limit and favourite flag. Every field has a default, so ClubDetails() is an
 * empty value with a null club.
 */
package com.talsatro.perfectgym.data

data class ClubDetails(
    val club: Club? = null,
    val classesTags: List<ViewClassTag> = emptyList(),
    val trainers: List<Trainer> = emptyList(),
    val photosUrls: List<String> = emptyList(),
    val openingHours: List<OpeningHours> = emptyList(),
    val openingHoursExceptions: List<OpeningHoursException> = emptyList(),
    val urls: List<ClubUrl> = emptyList(),
    val equipment: List<Equipment> = emptyList(),
    val contacts: List<ClubContact> = emptyList(),
    val limit: ClubLimit? = null,
    val isFavourite: Boolean = false,
)
