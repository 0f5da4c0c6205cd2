/*
 * Declares the data access contract for DbClub records: reads return RxJava Observable, Single or
 * Maybe streams, while insert and clear calls return nothing.
 */
package com.talsatro.perfectgym.db.dao

import com.talsatro.perfectgym.data.DbClub
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

interface DbClubDao {
	fun clubsS(): Observable<List<DbClub>>

	fun clubsVisibleOnMapS(): Observable<List<DbClub>>

	fun load(clubId: Long): Observable<List<DbClub>>

	fun clubByIdS(clubId: Long): Observable<DbClub>

	fun loadMaxTimestamp(): Maybe<Long>

	fun insertAll(clubs: List<DbClub>)

	fun loadDbClubs(): Single<List<DbClub>>

	fun clearDeleted()

	fun clear()
}
