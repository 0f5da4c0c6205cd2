package com.talsatro.perfectgym.db.dao

import com.talsatro.perfectgym.data.DbPerfectScore

/**
 * Access to stored perfect scores, one row per id.
 */
interface DbPerfectScoreDao {

    fun insertAll(perfectScores: List<DbPerfectScore>)

    /**
     * Emits the full table again whenever DbPerfectScore changes.
     */
    fun perfectScoresS(): qg.g_2<List<DbPerfectScore>>

    fun clear()
}
