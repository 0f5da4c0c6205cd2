package com.talsatro.perfectgym.classes

import app.classes2.ClassesState
import app.model.EventHub
import io.reactivex.Observable

/** The timetable's states as its model sent them, the latest first (the filter icon reads it back). */
fun EventHub.stateS(): Observable<ClassesState> = states().map { it as ClassesState }
