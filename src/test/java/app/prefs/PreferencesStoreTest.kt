package app.prefs

import android.app.Application
import androidkeystore.AndroidKeyStoreProvider
import com.talsatro.perfectgym.data.UnitSystem
import com.talsatro.perfectgym.data.Units
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferencesStoreTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun `the encrypted store keeps the token, units and club ids for the next start`() {
        AndroidKeyStoreProvider.install()
        SharedPreferencesStore(app).apply {
            token = "token-1"
            units = Units(UnitSystem.IMPERIAL, UnitSystem.METRIC)
            clubsIds = listOf(3L, 7L)
        }

        val next = SharedPreferencesStore(app)
        assertEquals("token-1", next.token)
        assertEquals(Units(UnitSystem.IMPERIAL, UnitSystem.METRIC), next.units)
        assertEquals(listOf(3L, 7L), next.clubsIds)
        assertNull(next.isMigrated)
    }
}
