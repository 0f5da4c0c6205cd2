/*
 * Reads and writes the class-reminder settings record kept in DbClassesReminderSettings, using
 * Room connections and RxJava types. A reusable insert adapter binds the entity's two fields, and
 * clear wipes the table. Both writes run synchronously in a transaction on the caller's thread.
 * The reads prepare a LIMIT 1 SELECT, resolve column indexes by name, build settings objects row
 * by row and always close the statement. loadClassReminderSettings returns a one-shot result,
 * while classReminderSettingsS keeps a stream open that is refreshed when the table is modified.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbClassReminderDialogSettings
import io.reactivex.Observable
import io.reactivex.Single
import kotlin.reflect.KClass
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking

@Suppress("UNCHECKED_CAST")
class DbClassReminderSettingsDao_NewDB_Impl(__db: RoomDatabase) : DbClassReminderSettingsDao {
  private val __db: RoomDatabase

  /**
   * INSERT OR REPLACE means a second insert with a conflicting key replaces the first row, so the
   * table keeps one record per key.
   */
  private val __insertAdapterOfDbClassReminderDialogSettings: EntityInsertAdapter<DbClassReminderDialogSettings>

  init {
    this.__db = __db
    this.__insertAdapterOfDbClassReminderDialogSettings = object :
        EntityInsertAdapter<DbClassReminderDialogSettings>() {
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbClassesReminderSettings` (`showReminderDialog`,`id`) VALUES (?,?)"

      public override fun bind(statement: SQLiteStatement, entity: DbClassReminderDialogSettings) {
        // Booleans are stored as integers. For example, showReminderDialog = false binds 0 at
        // index 1, and reading 0 back yields false.
        val _tmp: Int = if (entity.showReminderDialog) 1 else 0
        statement.bindLong(1, _tmp.toLong())
        statement.bindLong(2, entity.id)
      }
    }
  }

  public override fun clear() {
    // Without a WHERE clause every settings row is removed. After this, both loaders produce an
    // empty list until insert is called again.
    performBlocking(__db, false, true) { connection ->
        val sql: String = "DELETE FROM DbClassesReminderSettings"
        val stmt: SQLiteStatement = connection.prepare(sql)
        try {
            stmt.step()
        } finally {
            stmt.close()
        }
      Unit
    }
  }

  public override fun insert(settings: DbClassReminderDialogSettings): Unit {
    performBlocking(__db, false, true) { connection ->
      __insertAdapterOfDbClassReminderDialogSettings.insert(connection, settings)
    }
  }

  public override fun loadClassReminderSettings(): Single<List<DbClassReminderDialogSettings>> {
    val sql: String = "SELECT * FROM DbClassesReminderSettings LIMIT 1"
      // A single evaluation in read-only mode. When the table is empty the while loop never runs
      // and an empty list is emitted.
      return RxRoom.createSingle(__db, true, false) { connection ->
      val stmt: SQLiteStatement = connection.prepare(sql)
      try {
        val showReminderDialogIndex: Int = getColumnIndexOrThrow(stmt, "showReminderDialog")
        val idIndex: Int = getColumnIndexOrThrow(stmt, "id")
        val result: MutableList<DbClassReminderDialogSettings> = ArrayList()
        while (stmt.step()) {
          val showReminderDialog: Boolean = stmt.getLong(showReminderDialogIndex).toInt() != 0
          val id: Long = stmt.getLong(idIndex)
          result.add(DbClassReminderDialogSettings(showReminderDialog, id))
        }
        result
      } finally {
        stmt.close()
      }
    }
  }

  public override fun classReminderSettingsS(): Observable<List<DbClassReminderDialogSettings>> {
    val sql: String = "SELECT * FROM DbClassesReminderSettings LIMIT 1"
    // The table name passed here is what triggers a fresh emission. Writes through insert or clear
    // cause subscribers to receive the re-read list.
    return RxRoom.createObservable(__db, false, arrayOf("DbClassesReminderSettings")) { connection ->
      val stmt: SQLiteStatement = connection.prepare(sql)
      try {
        val showReminderDialogIndex: Int = getColumnIndexOrThrow(stmt, "showReminderDialog")
        val idIndex: Int = getColumnIndexOrThrow(stmt, "id")
        val result: MutableList<DbClassReminderDialogSettings> = ArrayList()
        while (stmt.step()) {
          val showReminderDialog: Boolean = stmt.getLong(showReminderDialogIndex).toInt() != 0
          val id: Long = stmt.getLong(idIndex)
          result.add(DbClassReminderDialogSettings(showReminderDialog, id))
        }
        result
      } finally {
        stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
