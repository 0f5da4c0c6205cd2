package app.mapping

import io.reactivex.Observable

/** The trainers output streams with the error commands of their loads. */
data class TrainersAppModelOutput(val output: TrainersAppOutput, val commandS: Observable<*>)
