package app.mapping

import io.reactivex.Observable

/** The booked personal trainings output streams with the error commands of their loads. */
data class BookedPtAppModelOutput(val output: BookedPtAppOutput, val commandS: Observable<*>)
