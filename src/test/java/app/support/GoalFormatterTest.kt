/*
 * Checks GoalFormatter.formatDistance in the US locale, so the decimal mark is a dot.
 */
package app.support

import android.app.Application
import app.model.AppProviders
import com.talsatro.perfectgym.data.UnitSystem
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GoalFormatterTest {

    @Before
    fun setUp() {
        AppProviders.provideLocale = { Locale.US }
        AppProviders.provideApplication = ApplicationHolder(RuntimeEnvironment.getApplication())
    }

    @Test
    fun distanceSwitchesUnitAtOneKilometreOrMileAndDropsTheDecimalAboveNine() {
        assertEquals("850 m", GoalFormatter.formatDistance(850.0, UnitSystem.METRIC))
        // 2500 m is at least one kilometre, so it shows as 2.5 km with one decimal.
        assertEquals("2.5 km", GoalFormatter.formatDistance(2500.0, UnitSystem.METRIC))
        // 12 km is above nine, so it shows with no decimal.
        assertEquals("12 km", GoalFormatter.formatDistance(12000.0, UnitSystem.METRIC))
        // 1000 m is about 1093.6 yards, under a mile, so it rounds to 1094 yd; 2000 m is about
        // 1.24 miles, shown as 1.2 mi.
        assertEquals("1094 yd", GoalFormatter.formatDistance(1000.0, UnitSystem.IMPERIAL))
        assertEquals("1.2 mi", GoalFormatter.formatDistance(2000.0, UnitSystem.IMPERIAL))
    }
}
