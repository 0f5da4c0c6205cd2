/*
 * Handles class booking with three functions. Two are trigger-driven operations that book or
 * cancel a class through the API and report a ClassBookingInfo. The third is a company-scoped
 * fetcher that reloads bookings, classes and participants together. The two operations read their
 * ids and token from streams on the receiver and issue one request per trigger.
 */
package com.talsatro.perfectgym.data.repo.fetchers

import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.ClassBookingInfo
import com.talsatro.perfectgym.data.repo.BookClassI
import com.talsatro.perfectgym.data.repo.CancelClassI
import com.talsatro.perfectgym.data.repo.CompanyI
import com.talsatro.perfectgym.data.repo.fetchers.utils.classes
import com.talsatro.perfectgym.data.repo.fetchers.utils.classesBookings
import com.talsatro.perfectgym.data.repo.fetchers.utils.classesParticipants
import com.talsatro.perfectgym.data.repo.mapFetchResultToUnit
import com.talsatro.perfectgym.data.repo.mapToFetchDataResult
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import io.reactivex.Observable
import rxutils.combineLatestWithMaterializedI
import rxutils.asLatestSource
import app.support.takeUntilSignal

/**
 * Each trigger is paired with the latest token. switchMapSingle drops a booking request still in
 * flight when a newer trigger arrives, so only the newest request's result is emitted. token!!
 * requires a non-null token: a null token throws inside the mapper and errors the stream.
 */
fun bookClass(api: PerfectGymApi) =
        fun BookClassI.() =
                triggerS.takeUntilSignal(classAndRelationIdS)
                        .combineLatestWithMaterializedI(tokenS.asLatestSource())
                        .switchMapSingle { (ids, token) ->
                            api.bookClasses(token!!, ids.classId, ids.relationId)
                                    .map { response -> ClassBookingInfo(ids.classId, response.classBookingId, true, response.isStandby) }
                                    .mapToFetchDataResult()
                        }

/**
 * Follows the same steps as bookClass, but takes a booking triple from bookingDataS instead of
 * class and relation ids.
 */
fun cancelClassBooking(api: PerfectGymApi) =
        fun CancelClassI.() =
                triggerS.takeUntilSignal(bookingDataS)
                        .combineLatestWithMaterializedI(tokenS.asLatestSource())
                        .switchMapSingle { (bookingData, token) ->
                            val (classBookingId, classId, relationId) = bookingData
                            // Destructuring is positional, so the triple's components must come in
                            // the order booking id, class id, relation id. classId is not sent to
                            // the API and only labels the result, whose two flags are both false.
                            api.cancelClassBooking(token!!, classBookingId, relationId)
                                    .map { ClassBookingInfo(classId, classBookingId, false, false) }
                                    .mapToFetchDataResult()
                        }

/**
 * Zips only bookings, classes and participants, three of the sources that quanoVioFetcher also
 * uses, with the same rules for list order and for errors.
 */
fun classesBookingsFetcher(api: PerfectGymApi, db: INewPerfectGymDb) =
        fun CompanyI.() =
                Observable.zip(
                        listOf(
                                classesBookings(api, db)(this),
                                classes(api, db)(this),
                                classesParticipants(api, db)(this)
                        )
                ) { list -> mapFetchResultToUnit(*list) }
