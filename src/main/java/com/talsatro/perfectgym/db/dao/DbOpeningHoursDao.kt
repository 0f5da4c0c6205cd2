/*
 * Declares the opening-hours storage operations: a bulk insert, two deletes, a live list per club
 * and the latest timestamp per company.
 */
package com.talsatro.perfectgym.db.dao

import com.talsatro.perfectgym.data.DbOpeningHours
import io.reactivex.Maybe
import io.reactivex.Observable

interface DbOpeningHoursDao {

    fun insertAll(hours: List<DbOpeningHours>)

    fun clear()

    fun clearDeleted()

    fun openingHoursS(clubId: Long): Observable<List<DbOpeningHours>>

    fun loadMaxTimestamp(companyId: Long): Maybe<Long>
}
