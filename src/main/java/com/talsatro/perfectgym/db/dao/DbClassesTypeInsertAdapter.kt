/*
 * Binds each DbClassesType to an INSERT OR REPLACE statement for Room's EntityInsertAdapter. A
 * type that conflicts with an existing row on a unique key replaces that row instead of raising a
 * conflict error.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import com.talsatro.perfectgym.data.DbClassesType
import androidx.sqlite.SQLiteStatement

@Suppress("ktlint")
public class DbClassesTypeInsertAdapter : EntityInsertAdapter<DbClassesType>() {
  /**
   * Parameter positions in bind must follow this column list, where isDeleted (6) comes before
   * photoUrl (7) and isAvailableInMobileApp (8); changing one side without the other stores values
   * in the wrong columns.
   */
  public override fun createQuery(): String = "INSERT OR REPLACE INTO `DbClassesType` (`id`,`timestamp`,`companyId`,`name`,`description`,`isDeleted`,`photoUrl`,`isAvailableInMobileApp`) VALUES (?,?,?,?,?,?,?,?)"

  public override fun bind(statement: SQLiteStatement, entity: DbClassesType) {
    statement.bindLong(1, entity.id)
    statement.bindLong(2, entity.timestamp)
    statement.bindLong(3, entity.companyId)
    statement.bindText(4, entity.name)
    // description and photoUrl may be null and are then bound as SQL NULL rather than text.
    val _tmpDescription: String? = entity.description
    if (_tmpDescription == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmpDescription)
    }
    // Booleans are stored as 1 or 0, which the DAO reads back with != 0.
    val _tmp: Int = if (entity.isDeleted) 1 else 0
    statement.bindLong(6, _tmp.toLong())
    val _tmpPhotoUrl: String? = entity.photoUrl
    if (_tmpPhotoUrl == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, _tmpPhotoUrl)
    }
    val _tmp_1: Int = if (entity.isAvailableInMobileApp) 1 else 0
    statement.bindLong(8, _tmp_1.toLong())
  }
}
