/*
 * Declares the participant-store contract: bulk insert, clearing deleted or all rows, per-class
 * loading, and the newest timestamp as a Maybe.
 */
package com.talsatro.perfectgym.db.dao

import com.talsatro.perfectgym.data.DbClassesParticipant
import io.reactivex.Maybe
import io.reactivex.Observable

interface DbClassesParticipantsDao {

    fun insertAll(classesParticipants: List<DbClassesParticipant>)

    fun clearDeleted()

    fun load(classesId: Long): Observable<List<DbClassesParticipant>>

    fun clear()

    fun loadMaxTimestamp(): Maybe<Long>
}
