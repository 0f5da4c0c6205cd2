package com.talsatro.perfectgym.profile.perfectscore.tab

import ui.perfectscore.PerfectScoreRequest

/** The points tab's events. */
sealed class PerfectScoreViewEvent {
    /** The explanation button: the screen shows how points are counted. */
    data class ExplanationClickEvent(val click: Any) : PerfectScoreViewEvent(), PerfectScoreRequest
}
