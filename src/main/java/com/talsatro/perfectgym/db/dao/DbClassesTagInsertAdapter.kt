/*
 * Binds each DbClassesTag to an INSERT OR REPLACE statement for Room's EntityInsertAdapter, which
 * prepares createQuery and calls bind for every entity it inserts.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import com.talsatro.perfectgym.data.DbClassesTag
import androidx.sqlite.SQLiteStatement

@Suppress("ktlint")
public class DbClassesTagInsertAdapter : EntityInsertAdapter<DbClassesTag>() {
  /**
   * OR REPLACE makes an incoming row replace any existing row it conflicts with on a unique key,
   * instead of failing the insert.
   */
  public override fun createQuery(): String = "INSERT OR REPLACE INTO `DbClassesTag` (`id`,`timestamp`,`name`,`type`,`photoUrl`,`isDeleted`) VALUES (?,?,?,?,?,?)"

  public override fun bind(statement: SQLiteStatement, entity: DbClassesTag) {
    statement.bindLong(1, entity.id)
    statement.bindLong(2, entity.timestamp)
    statement.bindText(3, entity.name)
    val _tmpType: String? = entity.type
    if (_tmpType == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpType)
    }
    val _tmpPhotoUrl: String? = entity.photoUrl
    if (_tmpPhotoUrl == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmpPhotoUrl)
    }
    // Parameter numbers follow the column list in createQuery; the Boolean is stored as 1 or 0,
    // matching the != 0 read in the DAO.
    val _tmp: Int = if (entity.isDeleted) 1 else 0
    statement.bindLong(6, _tmp.toLong())
  }
}
