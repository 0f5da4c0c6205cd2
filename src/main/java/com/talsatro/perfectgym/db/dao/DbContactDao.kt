/*
 * Declares contact storage: bulk insert, an Observable list per club, two clears and the newest
 * timestamp per company.
 */
package com.talsatro.perfectgym.db.dao

import com.talsatro.perfectgym.data.DbContact
import io.reactivex.Maybe
import io.reactivex.Observable

interface DbContactDao {
    fun insertAll(contacts: List<DbContact>)

    fun contactS(clubId: Long): Observable<List<DbContact>>

    fun clear()

    fun clearDeleted()

    fun loadMaxTimestamp(companyId: Long): Maybe<Long>
}
