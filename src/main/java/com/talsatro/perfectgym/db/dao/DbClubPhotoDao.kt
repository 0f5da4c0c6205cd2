/*
 * Declares club photo storage: bulk insert, live photo URLs for a club, deleted-row or full purge,
 * and a company's newest timestamp.
 */
package com.talsatro.perfectgym.db.dao

import com.talsatro.perfectgym.data.DbClubPhoto
import io.reactivex.Flowable
import io.reactivex.Maybe

interface DbClubPhotoDao {

    fun insertAll(clubPhotos: List<DbClubPhoto>)

    fun photoUrlsS(clubId: Long): Flowable<List<String>>

    fun clearDeleted()

    fun clear()

    fun loadMaxTimestamp(companyId: Long): Maybe<Long>
}
