package app.support

import com.talsatro.perfectgym.data.DynamicFeature

/**
 * True when the company has switched the feature on.
 */
fun filterByFeature(features: List<*>, feature: DynamicFeature): Boolean = features.contains(feature)
