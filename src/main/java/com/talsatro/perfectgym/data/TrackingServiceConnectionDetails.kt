/*
 * Holds a service's auth method and URLs, all non-null, unlike the matching fields in
 * TrackingService.
 */
package com.talsatro.perfectgym.data

data class TrackingServiceConnectionDetails(
    val authMethod: String,
    val authUrl: String,
    val redirectUrl: String
)
