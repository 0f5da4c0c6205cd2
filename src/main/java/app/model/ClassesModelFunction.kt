package app.model

import app.classes2.ClassesModel
import app.mapping.AppModelOutput
import io.reactivex.Observable

val ClassesModelFunction = ::classesModelImpl

// This version's timetable model; the body of another version's (its AppModelOutput fields, events and lambda
// groups exist nowhere) waits in ClassesModelFunctionRest.
fun classesModelImpl(s: AppModelOutput, g: Observable<Any>): Pair<Observable<*>, Observable<*>> = ClassesModel.classesModelImpl(s, g)
