/*
 * Saves, deletes and reads class reminders in the DbClassesReminder table of a RoomDatabase. Each
 * write method borrows a connection through performBlocking and passes it to one of three
 * statement adapters or a raw DELETE. The adapters bind the seven reminder fields by position.
 * loadAll returns a Maybe whose block runs a SELECT and turns each row back into a
 * DbClassReminder. One RoomConverters instance maps reminderPeriod to an Int on write and back on
 * read, so both directions share one mapping.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom.Companion.createMaybe
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbClassReminder
import com.talsatro.perfectgym.data.DbClassReminderPeriod
import com.talsatro.perfectgym.db.RoomConverters
import io.reactivex.Maybe
import kotlin.reflect.KClass

@Suppress("ktlint:standard:class-naming")
class DbClassReminderDao_DB_Impl(
    private val db: RoomDatabase,
) : DbClassReminderDao {
    /**
     * Used by both insert adapters and by loadAll to turn DbClassReminderPeriod into the integer
     * stored in reminderPeriod and back.
     */
    private val roomConverters = RoomConverters()

    /**
     * Backs insertAll. Under REPLACE, a stored row with the same id is removed and the new values
     * are written in its place.
     */
    private val insertAdapterOfDbClassReminder: EntityInsertAdapter<DbClassReminder> =
        object : EntityInsertAdapter<DbClassReminder>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `DbClassesReminder` (`id`,`startTime`,`clubName`,`className`,`clubZone`,`reminderPeriod`,`isStandby`) VALUES (?,?,?,?,?,?,?)"

            protected override fun bind(
                statement: SQLiteStatement,
                entity: DbClassReminder,
            ) {
                // Parameter indexes 1 to 7 must follow the column list in createQuery. Inserting a
                // column shifts every bind after it.
                statement.bindLong(1, entity.id)
                statement.bindText(2, entity.startTime)
                statement.bindText(3, entity.clubName)
                statement.bindText(4, entity.className)
                val _tmpClubZone: String? = entity.clubZone
                // clubZone is the only nullable field, so a missing zone is stored as SQL NULL and
                // not as text.
                if (_tmpClubZone == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpClubZone)
                }
                statement.bindLong(6, roomConverters.fromClassReminderPeriodToInt(entity.reminderPeriod).toLong())
                // true is stored as 1 and false as 0. loadAll reads any nonzero value back as
                // true.
                val _tmp: Int = if (entity.isStandby) 1 else 0
                statement.bindLong(7, _tmp.toLong())
            }
        }

    // The single insert keeps the DAO's default ABORT strategy: a reminder whose id is stored
    // already fails and leaves the stored row (insertAll replaces it).
    private val insertAdapterOfDbClassReminder_1: EntityInsertAdapter<DbClassReminder> =
        object : EntityInsertAdapter<DbClassReminder>() {
            protected override fun createQuery(): String =
                "INSERT OR ABORT INTO `DbClassesReminder` (`id`,`startTime`,`clubName`,`className`,`clubZone`,`reminderPeriod`,`isStandby`) VALUES (?,?,?,?,?,?,?)"

            protected override fun bind(
                statement: SQLiteStatement,
                entity: DbClassReminder,
            ) {
                statement.bindLong(1, entity.id)
                statement.bindText(2, entity.startTime)
                statement.bindText(3, entity.clubName)
                statement.bindText(4, entity.className)
                val _tmpClubZone: String? = entity.clubZone
                if (_tmpClubZone == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpClubZone)
                }
                statement.bindLong(6, roomConverters.fromClassReminderPeriodToInt(entity.reminderPeriod).toLong())
                val _tmp: Int = if (entity.isStandby) 1 else 0
                statement.bindLong(7, _tmp.toLong())
            }
        }

    /**
     * The row is matched on id alone, so the other fields of the reminder passed in do not affect
     * which row is deleted.
     */
    private val deleteAdapterOfDbClassReminder: EntityDeleteOrUpdateAdapter<DbClassReminder> =
        object : EntityDeleteOrUpdateAdapter<DbClassReminder>() {
            protected override fun createQuery(): String = "DELETE FROM `DbClassesReminder` WHERE `id` = ?"

            protected override fun bind(
                statement: SQLiteStatement,
                entity: DbClassReminder,
            ) {
                statement.bindLong(1, entity.id)
            }
        }

    /**
     * performBlocking runs with isReadOnly false and inTransaction true, so the whole list is
     * written in one transaction. An exception on any item rolls back the earlier ones. If two
     * reminders in the list share an id, the later one replaces the earlier and one row remains.
     */
    override fun insertAll(reminders: List<DbClassReminder>) {
        return performBlocking(db, false, true) { _connection ->
            insertAdapterOfDbClassReminder.insert(_connection, reminders)
        }
    }

    /**
     * Runs in its own writable transaction and returns nothing, so a caller can only learn that a
     * row was rejected from the exception that is thrown.
     */
    override fun insert(reminder: DbClassReminder) {
        return performBlocking(db, false, true) { _connection ->
            insertAdapterOfDbClassReminder_1.insert(_connection, reminder)
        }
    }

    /**
     * The number of deleted rows that handle reports is not passed on. A reminder with no stored
     * row leaves the table unchanged and raises no error.
     */
    override fun deleteReminder(reminder: DbClassReminder) {
        return performBlocking(db, false, true) { _connection ->
            deleteAdapterOfDbClassReminder.handle(_connection, reminder)
        }
    }

    /**
     * Deletes every row with one statement. The finally block closes the statement even if step
     * throws.
     */
    override fun clear() {
        return performBlocking(db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM DbClassesReminder")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * The block always returns a list, so an empty table gives an empty list rather than an empty
     * Maybe.
     */
    override fun loadAll(): Maybe<List<DbClassReminder>> {
        val _sql: String = "SELECT * FROM DbClassesReminder"
        return createMaybe(db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Each index is looked up by name once, before the loop, so the column order of
                // SELECT * does not matter. If a column is missing, getColumnIndexOrThrow throws.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
                val _columnIndexOfClubName: Int = getColumnIndexOrThrow(_stmt, "clubName")
                val _columnIndexOfClassName: Int = getColumnIndexOrThrow(_stmt, "className")
                val _columnIndexOfClubZone: Int = getColumnIndexOrThrow(_stmt, "clubZone")
                val _columnIndexOfReminderPeriod: Int = getColumnIndexOrThrow(_stmt, "reminderPeriod")
                val _columnIndexOfIsStandby: Int = getColumnIndexOrThrow(_stmt, "isStandby")
                val _result: MutableList<DbClassReminder> = mutableListOf<DbClassReminder>()
                while (_stmt.step()) {
                    val _item: DbClassReminder
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpStartTime: String
                    _tmpStartTime = _stmt.getText(_columnIndexOfStartTime)
                    val _tmpClubName: String
                    _tmpClubName = _stmt.getText(_columnIndexOfClubName)
                    val _tmpClassName: String
                    _tmpClassName = _stmt.getText(_columnIndexOfClassName)
                    val _tmpClubZone: String?
                    if (_stmt.isNull(_columnIndexOfClubZone)) {
                        _tmpClubZone = null
                    } else {
                        _tmpClubZone = _stmt.getText(_columnIndexOfClubZone)
                    }
                    val _tmpReminderPeriod: DbClassReminderPeriod
                    val _tmp: Int
                    // The stored Long is narrowed to Int before the converter maps it back. This
                    // reverses the widening done in bind.
                    _tmp = _stmt.getLong(_columnIndexOfReminderPeriod).toInt()
                    _tmpReminderPeriod = roomConverters.fromIntToClassReminderPeriod(_tmp)
                    val _tmpIsStandby: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsStandby).toInt()
                    // For example, a stored 1 gives true, 0 gives false, and 2 would also give
                    // true.
                    _tmpIsStandby = _tmp_1 != 0
                    _item =
                        DbClassReminder(
                            _tmpId,
                            _tmpStartTime,
                            _tmpClubName,
                            _tmpClassName,
                            _tmpClubZone,
                            _tmpReminderPeriod,
                            _tmpIsStandby,
                        )
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * Lists no converter classes for the database to supply, because this DAO builds its own
         * RoomConverters.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
