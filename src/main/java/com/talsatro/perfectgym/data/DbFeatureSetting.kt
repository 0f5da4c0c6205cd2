/*
 * Records whether a DynamicFeature is available for one company, with a timestamp.
 */
package com.talsatro.perfectgym.data

data class DbFeatureSetting(
    val id: Long,
    val timestamp: Long,
    val isAvailable: Boolean,
    val featureName: DynamicFeature,
    val companyId: Long
)
