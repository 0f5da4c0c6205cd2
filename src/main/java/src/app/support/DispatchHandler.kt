package app.support

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Handler
import androidx.lifecycle.LifecycleOwner
import app.lifecycle.LifecycleEventEmitter
import com.talsatro.perfectgym.PerfectGymApplication
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity

@Suppress("UNCHECKED_CAST")
class DispatchHandler(
    val kind: Int,
    val target: Any,
) : qg.h, vg.l_2, za.c_2, vg.m_2, vg.e_2, vg.b_2, vg.c_2 {
    constructor(function: (Any?) -> Unit) : this(10, function)

    /**
     * The listener is removed through the emitter's cancellation hook, so disposing the
     * subscription unregisters it and nothing leaks.
     */
    override fun a(emitter: eh.i) {
        when (kind) {
            0 -> {
                val owner = target as LifecycleOwner
                val observer = LifecycleEventEmitter(1, emitter)
                owner.lifecycle.addObserver(observer)
                val removal = RemoveListenerAction(0, owner, observer)
                wg.b_2.e(emitter, tg.c_2(1, removal))
            }
            else -> {
                // Any kind other than 0 requires target to be the application; another type throws
                // a ClassCastException.
                val application: Application = target as PerfectGymApplication
                val callbacks = ActivityLifecycleEmitter(emitter)
                application.registerActivityLifecycleCallbacks(callbacks)
                val removal = RemoveListenerAction(1, application, callbacks)
                wg.b_2.e(emitter, tg.c_2(1, removal))
            }
        }
    }

    /**
     * Every branch makes the same call, so kind does not change the behaviour here; target must be
     * a one-argument function.
     */
    override fun accept(o: Any?) {
        when (kind) {
            5 -> (target as (Any?) -> Any?)(o)
            6,
            7,
            8,
            9,
                -> (target as (Any?) -> Any?)(o)
            10 -> (target as (Any?) -> Any?)(o)
            else -> (target as (Any?) -> Any?)(o)
        }
    }

    override fun apply(p0: Any): Any? {
        return when (kind) {
            1 -> (target as (Any?) -> Any?)(p0)
            12 -> (target as (Any?) -> Any?)(p0)
            15 -> (target as (Any?) -> Any?)(p0)
            18 -> (target as (Any?) -> Any?)(p0)
            20 -> (target as (Any?) -> Any?)(p0)
            21 -> (target as (Any?) -> Any?)(p0)
            22 -> (target as (Any?) -> Any?)(p0)
            24 -> (target as (Any?) -> Any?)(p0)
            25 -> (target as (Any?) -> Any?)(p0)
            27 -> (target as (Any?) -> Any?)(p0)
            else -> (target as (Any?) -> Any?)(p0)
        }
    }

    override fun p(task: za.p_2) {
        val dialogSource = target as f4.d_2
        // Nothing is launched if the task failed or no activity is tracked, and the completion is
        // then never created.
        if (task.k()) {
            val activity: Activity? = ActivityTracker.currentActivity
            if (activity != null) {
                val launchInfo = task.i() as hc.b_2
                // When this flag is set, no dialog is shown and the call completes right away with
                // null.
                if (launchInfo.Y) {
                    ra.d_2.e(null)
                    return
                }
                val intent = Intent(activity, PlayCoreDialogWrapperActivity::class.java)
                intent.putExtra("confirmation_intent", launchInfo.X)
                val window = activity.window
                // Passes the current system UI visibility so the dialog activity can keep the same
                // window appearance.
                intent.putExtra("window_flags", window.decorView.windowSystemUiVisibility)
                val completion = za.h()
                val handler = dialogSource.Z as Handler
                // The receiver posts the result on the handler taken from target, which must hold
                // a Handler in Z.
                intent.putExtra("result_receiver", hc.c_2(handler, completion))

                activity.startActivity(intent)
            }
        }
    }


    override fun test(p0: Any): Boolean {
        return when (kind) {
            4,
            11,
            17,
                -> (target as (Any?) -> Any?)(p0) as Boolean
            else -> (target as (Any?) -> Any?)(p0) as Boolean
        }
    }

    override fun test(p0: Any, p1: Any): Boolean {
        return (target as (Any?, Any?) -> Any?)(p0, p1) as Boolean
    }

    override fun apply(p0: Any, p1: Any): Any? {
        return when (kind) {
            14 -> (target as (Any?, Any?) -> Any?)(p0, p1)
            16 -> (target as (Any?, Any?) -> Any?)(p0, p1)
            // Kind 19 calls target only for its side effect and returns the second argument
            // unchanged.
            19 -> (target as (Any?, Any?) -> Any?)(p0, p1).let { p1 }
            else -> (target as (Any?, Any?) -> Any?)(p0, p1)
        }
    }
}
