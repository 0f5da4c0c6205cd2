package com.talsatro.perfectgym.db.dao

import com.talsatro.perfectgym.data.DbPerfectScoreLevel

interface DbPerfectScoreLevelDao {
    fun insertAll(levels: List<DbPerfectScoreLevel>)

    fun loadMaxTimestamp(): qg.e_2<Long>

    fun perfectScoreLevelS(): qg.g_2<List<DbPerfectScoreLevel>>

    /**
     * Distinct from clear, which empties the table; this only removes levels marked deleted.
     */
    fun clearDeleted()

    fun clear()
}
