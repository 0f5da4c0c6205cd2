package app.support

import com.talsatro.perfectgym.data.DbFeatureSetting
import com.talsatro.perfectgym.data.DynamicFeature
import org.junit.Assert.assertEquals
import org.junit.Test

/** The company's features as the database keeps them: a feature counts only where its setting is switched on. */
class FamilyBookingFilterTest {
    @Test
    fun `a feature counts when its stored setting is available, not when it is switched off or missing`() {
        val settings = listOf(DbFeatureSetting(1, 1, true, DynamicFeature.FAMILY_BOOKING, 1), DbFeatureSetting(2, 1, false, DynamicFeature.CLASSES_RATINGS, 1))
        assertEquals(listOf(true, false, false), listOf(DynamicFeature.FAMILY_BOOKING, DynamicFeature.CLASSES_RATINGS, DynamicFeature.CLASSES_WHO_IS_IN)
            .map { FamilyBookingFilter.isEnabled(settings, it) })
    }
}
