/*
 * Holds shared OAuth constants plus extension properties that format addresses and person names.
 */
package com.talsatro.perfectgym.data

const val OAUTH_2 = "OAuth2"
const val OAUTH_1 = "OAuth1"

val Address.formatted: String get() = "${lines}, $city"

/**
 * Appends line2 after a space only when it is not blank.
 */
val Address.lines: String
    get() = if (line2.isNullOrBlank()) line1.orEmpty() else "$line1 ${line2}"

/**
 * An empty last name leaves "John " and trim gives "John"; blank names fall back to "Unknown".
 */
val Person.name: String
    get() = listOf(firstName, lastName).joinToString(" ").trim().ifBlank { null } ?: "Unknown"
