/*
 * Gathers a club and its related records (tags, trainers, photos, hours, links, equipment,
 * contacts and limit) into one value; every field has a default, so an empty instance is valid.
 */
package com.talsatro.perfectgym.data

/**
 * Only club and limit may be null; every list defaults to empty and cannot be null.
 */
data class DbClubDetails(
    val club: DbClub? = null,
    val classesTags: List<DbClassesTag> = emptyList(),
    val trainers: List<Trainer> = emptyList(),
    val photosUrls: List<String> = emptyList(),
    val openingHours: List<DbOpeningHours> = emptyList(),
    val openingHoursExceptions: List<DbOpeningHoursException> = emptyList(),
    val urls: List<DbUrl> = emptyList(),
    val equipment: List<DbEquipment> = emptyList(),
    val contacts: List<DbContact> = emptyList(),
    val limit: DbClubLimit? = null,
    val isFavourite: Boolean = false
)
