/*
 * Starts the activity mapped to a screen, from the shown activity when there is one.
 */
package app.support

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.talsatro.perfectgym.appmodel.navigation.Screen

/**
 * The app model's Navigate command: opens the screen's activity from ScreenActivityMap. With stack
 * false the shown activity is replaced, with clear the whole back stack is dropped.
 */
class ScreenNavigator(private val context: Context) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(destination: Any?, stack: Any?, clear: Any?) {
        // A destination with no mapped activity does nothing, and one that is not a Screen fails
        // the cast.
        val activityClass = ScreenActivityMap.activityScreens[destination as Screen] ?: return
        val current: Activity? = ActivityHolder.currentActivity
        val intent = Intent(current ?: context, activityClass.java)
        if (clear == true) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // Starting from the application context, outside any activity, needs a new task.
        if (current == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        (current ?: context).startActivity(intent)
        // Finishing after the start swaps one screen for the next; a null or true stack keeps the
        // current screen.
        if (stack == false) current?.finish()
    }
}
