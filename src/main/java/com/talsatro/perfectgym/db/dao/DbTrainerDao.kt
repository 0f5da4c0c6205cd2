/*
 * Declares the trainer DAO contract for Room. It covers blocking writes (full clear, purge of
 * soft-deleted rows, bulk insert that replaces on conflict) and Rx reads. The Observable reads
 * project DbTrainer rows into the smaller Trainer type through one shared column list, and they
 * emit again when the tables they read change.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.perfectgym.data.DbTrainer
import com.talsatro.perfectgym.data.Trainer
import io.reactivex.Maybe
import io.reactivex.Observable

/**
 * These five columns are spliced into every Trainer query, and the implementation reads them by
 * position 0–4, so their order must stay in step with it.
 */
private const val TRAINER_COLUMNS = """
    DbTrainer.id,
    DbTrainer.displayName,
    DbTrainer.photoUrl,
    DbTrainer.position,
    DbTrainer.description
"""

@Dao
interface DbTrainerDao {

    @Query("DELETE FROM DbTrainer")
    fun clear()

    @Query("DELETE FROM DbTrainer WHERE isDeleted = 1")
    fun clearDeleted()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(trainers: List<DbTrainer>)

    @Query("SELECT MAX(timestamp) from DbTrainer where companyId = :companyId")
    fun loadMaxTimestamp(companyId: Long): Maybe<Long>

    @Query("""SELECT $TRAINER_COLUMNS FROM DbTrainer WHERE DbTrainer.id = :trainerId AND DbTrainer.isDeleted = 0""")
    fun trainerS(trainerId: Long): Observable<List<Trainer>>

    /**
     * DISTINCT collapses duplicates when the join finds several link rows for one trainer in the
     * club; a trainer is kept only if active and neither the trainer nor the link is soft-deleted.
     */
    @Query(
        """SELECT DISTINCT
                     $TRAINER_COLUMNS
                 FROM DbTrainer
                 INNER JOIN DbTrainerClub ON DbTrainerClub.trainerId = DbTrainer.id
                 WHERE DbTrainerClub.clubId = :clubId
                     AND DbTrainer.isActive = 1
                     AND DbTrainer.isDeleted = 0
                     AND DbTrainerClub.isDeleted = 0
            """
    )
    fun trainersInClubS(clubId: Long): Observable<List<Trainer>>

    @Query("""SELECT $TRAINER_COLUMNS FROM DbTrainer WHERE isDeleted = 0 AND companyId = :companyId""")
    fun trainersInCompanyS(companyId: Long): Observable<List<Trainer>>
}
