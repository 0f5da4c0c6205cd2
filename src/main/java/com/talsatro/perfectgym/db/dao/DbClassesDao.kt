package com.talsatro.perfectgym.db.dao

import com.talsatro.perfectgym.data.DbClasses
import io.reactivex.Flowable
import io.reactivex.Observable
import java.time.Instant

interface DbClassesDao {

    fun insertAll(classes: List<DbClasses>)

    fun clearDeleted()

    /**
     * threshold is a String because class dates are stored as text.
     */
    fun clearOutdated(threshold: String)

    fun clear()

    fun loadUpcoming(currentTime: Instant, companyId: Long): Observable<List<DbClasses>>

    /**
     * Overloads differ by parameters: with no filter, filtered by tag and club, by club ids, or by
     * class ids.
     */
    fun load(from: Instant, to: Instant): Observable<List<DbQuanoVio>>

    fun loadFromClubs(from: Instant, to: Instant, clubsIds: List<Long>): Observable<List<DbQuanoVio>>

    /**
     * Returned as a list, which is empty when no class matches.
     */
    fun loadMaxTimestamp(companyId: Long): Flowable<List<DbClasses>>

    fun load(from: Instant, to: Instant, classesTagId: Long, clubId: Long): Observable<List<DbQuanoVio>>

    fun load(classId: Long): Observable<DbQuanoVio>

    fun load(from: Instant, to: Instant, classesIds: List<Long>): Flowable<List<DbQuanoVio>>

    /**
     * Returns full detail rows for the range; the grouping into days is done by the caller.
     */
    fun loadDaysWithClasses(from: Instant, to: Instant): Observable<List<DbClassesFullDetail>>

    fun loadDaysWithBookedClasses(from: Instant, to: Instant): Observable<List<DbClassesFullDetail>>

    fun loadDaysWithBookedClassesFromClubs(from: Instant, to: Instant, clubsIds: List<Long>): Observable<List<DbClassesFullDetail>>

    fun loadDaysWithClasses(from: Instant, to: Instant, classesTagId: Long, clubId: Long): Observable<List<DbClassesFullDetail>>

    fun loadDaysWithClassesFromClubs(from: Instant, to: Instant, clubsIds: List<Long>): Observable<List<DbClassesFullDetail>>

    fun loadDaysWithBookedClasses(from: Instant, to: Instant, classesTagId: Long, clubId: Long): Observable<List<DbClassesFullDetail>>
}
