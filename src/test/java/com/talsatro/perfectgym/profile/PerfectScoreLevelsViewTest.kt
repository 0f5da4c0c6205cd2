package com.talsatro.perfectgym.profile

import android.app.Application
import android.view.ContextThemeWrapper
import android.widget.LinearLayout
import android.widget.TextView
import app.model.AppProviders
import app.support.ApplicationHolder
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.profile.perfectscore.PerfectScoreLevelType
import com.talsatro.perfectgym.profile.perfectscore.tab.PerfectScoreLevelsView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The perfect score levels tab lists every level, lowest first, with its name, description and incentive. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PerfectScoreLevelsViewTest {
    @Test
    fun listsTheLevelsInOrderWithTheirTexts() {
        val app = RuntimeEnvironment.getApplication()
        AppProviders.provideApplication = ApplicationHolder(app)
        val view = PerfectScoreLevelsView(ContextThemeWrapper(app, R.style.AppTheme), null)
        val list = view.requireViewById<LinearLayout>(R.id.perfectScoreLevelsList)

        assertEquals(PerfectScoreLevelType.entries.size, list.childCount)
        val silver = list.getChildAt(PerfectScoreLevelType.Silver.ordinal)
        assertEquals(app.getString(PerfectScoreLevelType.Silver.levelName), silver.requireViewById<TextView>(R.id.perfectScoreLevelItemName).text.toString())
        assertEquals(app.getString(PerfectScoreLevelType.Silver.nextLevelIncentive), silver.requireViewById<TextView>(R.id.perfectScoreLevelNextLevel).text.toString())
    }
}
