/*
 * Checks BottomNavigationBar on its own. After a ModuleState it marks only the chosen module
 * active, hides the modules in the state's second set and keeps the others visible. A tap on an
 * item sends ChooseModule for that item's module through eventS.
 */
package com.talsatro.perfectgym.bottombar

import android.app.Application
import android.view.View
import org.robolectric.RuntimeEnvironment
import app.modulepicker.ChooseModule
import app.modulepicker.ModuleState
import com.talsatro.perfectgym.appmodel.navigation.Module
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BottomNavigationBarTest {

    @Test
    fun showsTheChosenModuleHidesTheOthersOffAndSendsTheModuleTapped() {
        val bar = BottomNavigationBar(RuntimeEnvironment.getApplication(), null)
        val sent = mutableListOf<Any>()
        bar.eventS.subscribe { sent.add(it) }
        // Items are found by their tag, which holds the Module's name.
        fun item(module: Module) = bar.navItems.first { it.tag == module.name }

        // CLASSES is the chosen module and PERSONAL_TRAININGS is in the set to hide.
        bar.accept(ModuleState(Module.CLASSES, setOf(Module.PERSONAL_TRAININGS)))
        assertEquals(listOf(Module.CLASSES), bar.navItems.filter { it.active }.map { Module.valueOf(it.tag as String) })
        assertEquals(View.GONE, item(Module.PERSONAL_TRAININGS).visibility)
        assertEquals(View.VISIBLE, item(Module.HOME).visibility)
        assertEquals("Classes", item(Module.CLASSES).navItemLabel)

        item(Module.PROFILE).performClick()
        assertEquals(listOf(ChooseModule(Module.PROFILE)), sent)
    }
}
