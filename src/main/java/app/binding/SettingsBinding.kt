package app.binding

import androidx.appcompat.widget.Toolbar
import com.talsatro.perfectgym.bottombar.BottomNavigationBar
import com.talsatro.perfectgym.widget.Section

/**
 * The views of settings_screen.
 */
class SettingsBinding(
    val bottomNavigation: BottomNavigationBar,
    val changePasswordSection: Section,
    val changeUnitsSection: Section,
    val classRemindersSection: Section,
    val notificationsSection: Section,
    val privacySection: Section,
    val toolbar: Toolbar
)
