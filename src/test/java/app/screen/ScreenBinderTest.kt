package app.screen

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.model.EventHub
import app.model.StateEventHub
import com.jakewharton.rxrelay2.PublishRelay
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScreenBinderTest {

    @Test
    fun statesReachTheViewAndViewEventsReachTheModelUntilTheScreenIsDestroyed() {
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this)
        }
        owner.lifecycle.currentState = Lifecycle.State.CREATED
        val model = object : EventHub {
            val states = PublishRelay.create<Any>()
            val input = PublishRelay.create<Any>()
            override fun getEvents() = states
            override fun getEventS() = input
            override fun close() {}
        }
        val shown = mutableListOf<Any?>()
        val view = object : StateEventHub {
            override val eventS = PublishRelay.create<Any>()
            override fun accept(message: Any?) { shown.add(message) }
        }
        val received = mutableListOf<Any>()
        model.input.subscribe { received.add(it) }

        ScreenBinder.bind(owner, model, view)
        model.states.accept("state 1")
        view.eventS.accept("click")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("state 1"), shown)
        assertEquals(listOf("click"), received)

        owner.lifecycle.currentState = Lifecycle.State.DESTROYED
        model.states.accept("state 2")
        view.eventS.accept("late click")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("state 1"), shown)
        assertEquals(listOf("click"), received)
    }
}
