/*
 * Declares bulk insert, a live stream of every perfect score, and deletion of all scores.
 */
package com.talsatro.perfectgym.db.dao

import com.talsatro.perfectgym.data.DbPerfectScore
import io.reactivex.Observable

interface DbPerfectScoreDao {

    fun insertAll(perfectScores: List<DbPerfectScore>)

    fun perfectScoresS(): Observable<List<DbPerfectScore>>

    fun clear()
}
