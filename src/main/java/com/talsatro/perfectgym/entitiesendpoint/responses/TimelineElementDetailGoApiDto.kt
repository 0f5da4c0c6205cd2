/*
 * Holds one detail entry of a timeline element as eight non-null values, with type and valueType
 * kept as plain strings.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// ========================================
// Obsłuż Modele (Tutaj @JsonClass(generateAdapter = true))
// ========================================
@JsonClass(generateAdapter = true)
class TimelineElementDetailGoApiDto(
    val accountId: Long,
    val timelineElementId: Long,
    val type: String,
    val value: String,
    val valueType: String,
    val id: Long,
    val timestamp: Long,
    val isDeleted: Boolean
) {
    /**
     * Names the two value kinds; each JSON name equals its constant's name and its value.
     */
    enum class ValueType(val value: String) {
        @Json(name = "Int")
        Int("Int"),

        @Json(name = "String")
        String("String");
    }

    /**
     * Lists six detail kinds. Because the type field is a String, values outside this set still
     * parse.
     */
    enum class Type(val value: String) {
        @Json(name = "Calories")
        Calories("Calories"),

        @Json(name = "ClassName")
        ClassName("ClassName"),

        @Json(name = "ClubName")
        ClubName("ClubName"),

        @Json(name = "Distance")
        Distance("Distance"),

        @Json(name = "Duration")
        Duration("Duration"),

        @Json(name = "Steps")
        Steps("Steps");
    }
}
