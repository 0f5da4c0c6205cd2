/*
 * Declares perfect-score level storage: bulk insert, largest timestamp as a Maybe, a live list,
 * and two deletions.
 */
package com.talsatro.perfectgym.db.dao

import com.talsatro.perfectgym.data.DbPerfectScoreLevel
import io.reactivex.Maybe
import io.reactivex.Observable

interface DbPerfectScoreLevelDao {
    fun insertAll(levels: List<DbPerfectScoreLevel>)

    fun loadMaxTimestamp(): Maybe<Long>

    fun perfectScoreLevelS(): Observable<List<DbPerfectScoreLevel>>

    fun clearDeleted()

    fun clear()
}
