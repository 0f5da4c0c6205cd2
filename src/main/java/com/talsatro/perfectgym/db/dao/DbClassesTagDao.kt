/*
 * Declares Room queries that find the DbClassesTag rows of a club by following DbClassesTypeTag
 * links to the class types used by that club's DbClasses. It also declares a max-timestamp read
 * and bulk insert and delete writes. The tag lookups skip rows flagged isDeleted at each of their
 * three levels: tags, type-tag links and classes.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.perfectgym.data.DbClassesTag
import io.reactivex.Flowable
import io.reactivex.Maybe
import java.time.Instant

@Dao
interface DbClassesTagDao {
    @Query(
        """
            SELECT *
            FROM DbClassesTag
            WHERE DbClassesTag.isDeleted = 0
            AND DbClassesTag.id
            IN (
                SELECT DISTINCT DbClassesTypeTag.tagId
                FROM DbClassesTypeTag
                WHERE DbClassesTypeTag.isDeleted = 0
                AND DbClassesTypeTag.classesTypeId
                IN (
                    SELECT DbClasses.classesTypeId
                    FROM DbClasses
                    WHERE DbClasses.isDeleted = 0
                    AND DbClasses.clubId = :clubId)
                    )
            """
    )
    fun load(clubId: Long): Maybe<List<DbClassesTag>>

    @Query(
        """
            SELECT *
            FROM DbClassesTag
            WHERE DbClassesTag.isDeleted = 0
            AND DbClassesTag.id
            IN (
                SELECT DISTINCT DbClassesTypeTag.tagId
                FROM DbClassesTypeTag
                WHERE DbClassesTypeTag.isDeleted = 0
                AND DbClassesTypeTag.classesTypeId
                IN (
                    SELECT DbClasses.classesTypeId
                    FROM DbClasses
                    WHERE DbClasses.isDeleted = 0
                    AND DbClasses.startDate > :from
                    AND DbClasses.startDate < :to
                    AND DbClasses.clubId = :clubId)
                )
            """
    )
    /**
     * Runs the same lookup as load but only counts classes whose startDate lies strictly between
     * from and to. As a Flowable it emits a fresh list whenever the tables it reads change, while
     * load returns a single result.
     */
    fun classesTagsForPeriodS(clubId: Long, from: Instant, to: Instant): Flowable<List<DbClassesTag>>

    @Query("SELECT MAX(timestamp) from DbClassesTag")
    fun loadMaxTimestamp(): Maybe<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(classes: List<DbClassesTag>)

    @Query("DELETE FROM DbClassesTag")
    fun clear()

    /**
     * Physically removes only rows already marked isDeleted, whereas clear empties the whole
     * table.
     */
    @Query("DELETE FROM DbClassesTag WHERE isDeleted = 1")
    fun clearDeleted()
}
