/*
 * Answers whether a feature is enabled, given a list that may mix features and database settings.
 * filter and isEnabled return hasFeature's result, so all three give the same answer. For example,
 * a list holding only a DbFeatureSetting for CLASSES with isAvailable false gives false for
 * CLASSES.
 */
package app.support

import com.talsatro.perfectgym.data.DbFeatureSetting
import com.talsatro.perfectgym.data.DynamicFeature

/**
 * Checks of the company's dynamic features (the features a club company has switched on).
 */
object FamilyBookingFilter {
    /** True when [feature] is among [features]. */
    @JvmStatic
    fun hasFeature(features: List<*>, feature: DynamicFeature): Boolean =
        // The database's settings (DbFeatureSetting) count when switched on; some callers hand the features already read out.
        features.contains(feature) || features.any { it is DbFeatureSetting && it.featureName == feature && it.isAvailable }

    @JvmStatic
    fun filter(features: List<*>, feature: DynamicFeature): Boolean = hasFeature(features, feature)

    @JvmStatic
    fun isEnabled(features: List<*>, feature: DynamicFeature): Boolean = hasFeature(features, feature)
}
