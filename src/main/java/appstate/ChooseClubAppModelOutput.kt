package appstate

import app.mapping.ChooseClubAppOutput
import io.reactivex.Observable

/**
 * Pairs the chosen-club output with the commands that save the chosen club ids.
 */
data class ChooseClubAppModelOutput(
    val output: ChooseClubAppOutput,
    val commandS: Observable<*>
)
