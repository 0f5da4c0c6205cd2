/*
 * Declares visit data access: the largest timestamp, batch inserts, a stream of unrated visits and
 * clearing stored visits.
 */
package com.talsatro.perfectgym.db.dao

import com.talsatro.perfectgym.data.DbClassesVisit
import io.reactivex.Maybe
import io.reactivex.Observable

interface DbClassesVisitDao {
    fun loadMaxTimestamp(): Maybe<Long>

    fun insertAll(visits: List<DbClassesVisit>)

    fun loadUnratedClassesVisits(): Observable<List<DbClassesVisit>>

    fun clear()
}
