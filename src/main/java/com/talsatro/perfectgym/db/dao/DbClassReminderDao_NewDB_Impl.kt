/*
 * Keeps the DbClassesReminder table of a RoomDatabase in step with DbClassReminder objects. Writes
 * go through performBlocking in a writable transaction. The connection is handed either to an
 * adapter, which binds the reminder's seven fields to positional parameters, or to a raw
 * statement. Reads go through a Maybe that walks every row of a SELECT and rebuilds the objects.
 * The single RoomConverters field is used in both directions for reminderPeriod, so a row written
 * here reads back with the same period.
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
public class DbClassReminderDao_NewDB_Impl(
    private val db: RoomDatabase,
) : DbClassReminderDao {
    /**
     * Shared by the two insert adapters and loadAll, and used only for the reminderPeriod column.
     */
    private val roomConverters = RoomConverters()

    /**
     * Serves insertAll. With OR REPLACE, an id that is already stored has its old row replaced by
     * the bound values.
     */
    private val insertAdapterOfDbClassReminder: EntityInsertAdapter<DbClassReminder> =
        object : EntityInsertAdapter<DbClassReminder>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `DbClassesReminder` (`id`,`startTime`,`clubName`,`className`,`clubZone`,`reminderPeriod`,`isStandby`) VALUES (?,?,?,?,?,?,?)"

            protected override fun bind(
                statement: SQLiteStatement,
                entity: DbClassReminder,
            ) {
                // The bind order must match the column order in createQuery. Parameter 1 is id,
                // and 7 is isStandby.
                statement.bindLong(
                    1,
                    entity.id,
                )
                statement.bindText(2, entity.startTime)
                statement.bindText(3, entity.clubName)
                statement.bindText(4, entity.className)
                // A null clubZone binds SQL NULL. Every other text field is bound as given.
                val _tmpClubZone: String? = entity.clubZone
                if (_tmpClubZone == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpClubZone)
                }
                statement.bindLong(
                    6,
                    roomConverters.fromClassReminderPeriodToInt(entity.reminderPeriod).toLong(),
                )
                // The flag is stored as the integer 1 or 0, because the column holds numbers
                // rather than booleans.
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
                statement.bindLong(
                    6,
                    roomConverters.fromClassReminderPeriodToInt(entity.reminderPeriod).toLong(),
                )
                val _tmp: Int = if (entity.isStandby) 1 else 0
                statement.bindLong(7, _tmp.toLong())
            }
        }

    /**
     * Deletes by primary id only. A reminder with an id but stale other fields still removes the
     * stored row.
     */
    private val deleteAdapterOfDbClassReminder: EntityDeleteOrUpdateAdapter<DbClassReminder> =
        object : EntityDeleteOrUpdateAdapter<DbClassReminder>() {
            protected override fun createQuery(): String = "DELETE FROM `DbClassesReminder` WHERE `id` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: DbClassReminder) {
                statement.bindLong(1, entity.id)
            }
        }

    /**
     * The list is inserted in one writable transaction, with the statement prepared once and
     * stepped for each element. An exception on the third of five reminders undoes the first two.
     * An empty list writes nothing.
     */
    public override fun insertAll(reminders: List<DbClassReminder>) {
        return performBlocking(db, false, true) { _connection ->
            insertAdapterOfDbClassReminder.insert(_connection, reminders)
        }
    }

    /**
     * Wrapped in its own transaction. If the row is rejected, the exception leaves this method and
     * the caller sees no return value.
     */
    public override fun insert(reminder: DbClassReminder) {
        return performBlocking(db, false, true) { _connection ->
            insertAdapterOfDbClassReminder_1.insert(_connection, reminder)
        }
    }

    /**
     * handle returns a count of deleted rows, which is dropped here. A reminder that was never
     * stored changes nothing.
     */
    public override fun deleteReminder(reminder: DbClassReminder) {
        return performBlocking(db, false, true) { _connection ->
            deleteAdapterOfDbClassReminder.handle(_connection, reminder)
        }
    }

    /**
     * One unconditional DELETE removes every reminder. The finally block releases the statement
     * whether or not step succeeds.
     */
    public override fun clear() {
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
     * The block never returns null, so on an empty table the Maybe emits an empty list rather than
     * completing without a value.
     */
    public override fun loadAll(): Maybe<List<DbClassReminder>> {
        val _sql: String = "SELECT * FROM DbClassesReminder"
        return createMaybe(db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Indices are resolved by name before any row is read, so the loop does not depend
                // on the column order of SELECT *. A missing column throws from
                // getColumnIndexOrThrow.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
                val _columnIndexOfClubName: Int = getColumnIndexOrThrow(_stmt, "clubName")
                val _columnIndexOfClassName: Int = getColumnIndexOrThrow(_stmt, "className")
                val _columnIndexOfClubZone: Int = getColumnIndexOrThrow(_stmt, "clubZone")
                val _columnIndexOfReminderPeriod: Int = getColumnIndexOrThrow(_stmt, "reminderPeriod")
                val _columnIndexOfIsStandby: Int = getColumnIndexOrThrow(_stmt, "isStandby")
                val _result: MutableList<DbClassReminder> = mutableListOf()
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
                    // NULL in clubZone becomes null. The other String columns are read without a
                    // NULL check.
                    val _tmpClubZone: String?
                    if (_stmt.isNull(_columnIndexOfClubZone)) {
                        _tmpClubZone = null
                    } else {
                        _tmpClubZone = _stmt.getText(_columnIndexOfClubZone)
                    }
                    val _tmpReminderPeriod: DbClassReminderPeriod
                    val _tmp: Int
                    // The integer is narrowed from Long to Int and mapped by the same converter
                    // used in bind, so the stored period round-trips.
                    _tmp = _stmt.getLong(_columnIndexOfReminderPeriod).toInt()
                    _tmpReminderPeriod = roomConverters.fromIntToClassReminderPeriod(_tmp)
                    val _tmpIsStandby: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsStandby).toInt()
                    // Any nonzero value reads as true. For example, 1 or 5 gives true, and 0 gives
                    // false.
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
         * Returns an empty list, because the RoomConverters this DAO uses is created directly in
         * the class.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
