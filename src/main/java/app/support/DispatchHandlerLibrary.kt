/*
 * Dispatches on its kind and target. p starts the Play Core dialog wrapper over the current
 * activity, passing it the confirmation intent, the window's UI visibility and a result receiver
 * built on the target's handler. apply calls the target function with both arguments.
 */
package app.support

// Library members of the R8-merged DispatchHandler (copies of library code that the real libraries serve),
// moved here unchanged from DispatchHandler.kt when its app part came into the build. Not built: see excluded-sources.txt.

import android.app.Activity

import android.content.Intent
import android.os.Handler

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity

/**
 * The methods cast target to different types, so an instance works only in the methods whose cast
 * its target fits; any other call throws ClassCastException.
 */
class DispatchHandlerLibrary(
    val kind: Int,
    val target: Any,
) : qg.h, vg.l_2, za.c_2, vg.m_2, vg.e_2, vg.b_2, vg.c_2 {

    override fun a(emitter: eh.i) {
        when (kind) {
            0 -> {
                wg.b_2.e(emitter, tg.c_2(1, removal))
            }
            else -> {
                val callbacks = ActivityLifecycleEmitter(emitter)

                wg.b_2.e(emitter, tg.c_2(1, removal))
            }
        }
    }

    override fun p(task: za.p_2) {
        val dialogSource = target as f4.d_2
        if (task.k()) {
            // When no activity is current, nothing is started.
            val activity: Activity? = ActivityTracker.currentActivity
            if (activity != null) {
                val launchInfo = task.i() as hc.b_2
                if (launchInfo.Y) {
                    ra.d_2.e(null)
                    return
                }
                val intent = Intent(activity, PlayCoreDialogWrapperActivity::class.java)
                intent.putExtra("confirmation_intent", launchInfo.X)
                val window = activity.window
                intent.putExtra("window_flags", window.decorView.windowSystemUiVisibility)
                val completion = za.h()
                // The target must hold a Handler in Z, because the result receiver is built on it.
                val handler = dialogSource.Z as Handler
                intent.putExtra("result_receiver", hc.c_2(handler, completion))

                activity.startActivity(intent)
            }
        }
    }

    override fun apply(p0: Any, p1: Any): Any? {
        return when (kind) {
            14 -> (target as (Any?, Any?) -> Any?)(p0, p1)
            16 -> (target as (Any?, Any?) -> Any?)(p0, p1)

            // Kind 19 runs the target only for its effect and returns the second argument, so
            // apply(a, b) gives b. Every other kind returns the target's result.
            19 -> (target as (Any?, Any?) -> Any?)(p0, p1).let { p1 }
            else -> (target as (Any?, Any?) -> Any?)(p0, p1)
        }
    }
}
