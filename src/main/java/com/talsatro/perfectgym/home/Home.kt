/*
 * The events the home activity sends are nested as sealed subtypes, so a when over
 * Home.Event.Activity can cover all three without an else branch.
 */
package com.talsatro.perfectgym.home

/** What the home activity itself sends to the home model. */
sealed class Home {
    sealed class Event : Home() {
        sealed class Activity : Event() {
            object CreateHomeActivity : Activity()
            object StartHomeActivity : Activity()
            /** The in-app update flow that the activity started failed. */
            object AppUpdateFailed : Activity()
        }
    }
}
