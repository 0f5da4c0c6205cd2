/*
 * Declares the class-storage operations an implementation must supply: bulk insert, three kinds of
 * cleanup, and queries returned as RxJava streams of class rows, day strings or the newest
 * timestamp. Several load and loadDays variants are overloads told apart only by their parameters,
 * which narrow results by time range, club list, or tag and club.
 */
package com.talsatro.perfectgym.db.dao

import com.talsatro.perfectgym.data.DbClasses
import com.talsatro.perfectgym.data.FullQuanoVio
import com.talsatro.perfectgym.data.QuanoVio
import io.reactivex.Maybe
import io.reactivex.Observable
import java.time.Instant

interface DbClassesDao {

    fun insertAll(classes: List<DbClasses>)

    fun clearDeleted()

    fun clearOutdated(threshold: String)

    fun clear()

    fun loadUpcoming(currentTime: Instant, companyId: Long): Observable<List<FullQuanoVio>>

    fun load(from: Instant, to: Instant): Observable<List<QuanoVio>>

    fun loadFromClubs(from: Instant, to: Instant, clubsIds: List<Long>): Observable<List<QuanoVio>>

    /**
     * As a Maybe this can complete without a value, so callers must handle that case.
     */
    fun loadMaxTimestamp(companyId: Long): Maybe<Long>

    fun load(from: Instant, to: Instant, classesTagId: Long, clubId: Long): Observable<List<QuanoVio>>

    fun load(classId: Long): Observable<List<FullQuanoVio>>

    /**
     * This overload returns a Maybe rather than an Observable, so it delivers at most one list
     * instead of following later changes.
     */
    fun load(from: Instant, to: Instant, classesIds: List<Long>): Maybe<List<QuanoVio>>

    fun loadDaysWithClasses(from: Instant, to: Instant): Observable<List<String>>

    fun loadDaysWithBookedClasses(from: Instant, to: Instant): Observable<List<String>>

    fun loadDaysWithBookedClassesFromClubs(from: Instant, to: Instant, clubsIds: List<Long>): Observable<List<String>>

    fun loadDaysWithClasses(from: Instant, to: Instant, classesTagId: Long, clubId: Long): Observable<List<String>>

    fun loadDaysWithClassesFromClubs(from: Instant, to: Instant, clubsIds: List<Long>): Observable<List<String>>

    fun loadDaysWithBookedClasses(from: Instant, to: Instant, classesTagId: Long, clubId: Long): Observable<List<String>>
}
