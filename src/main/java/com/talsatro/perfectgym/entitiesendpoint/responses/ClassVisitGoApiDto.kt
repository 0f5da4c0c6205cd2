/*
 * A Moshi-mapped record of one class visit; startDate is kept as a String, and classTagType is the
 * only nullable field.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ClassVisitGoApiDto(
    val remoteAccountId: Long,
    val className: String,
    val clubName: String,
    val companyId: Long,
    val startDate: String,
    val id: Long,
    val timestamp: Long,
    val isDeleted: Boolean,
    val classTagType: String?,
)
