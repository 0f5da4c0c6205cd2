package models

import app.mapping.ClubsAppOutput
import io.reactivex.Observable

/**
 * The clubs output with its commands (links to open, the chosen filter to save, error messages).
 */
data class ClubsAppModel(
    val output: ClubsAppOutput,
    val commandS: Observable<*>
)
