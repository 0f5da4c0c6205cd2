package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import com.talsatro.perfectgym.data.DbClassesTag
import m3.c_2

@Suppress("ktlint")
public class DbClassesTagInsertAdapter : EntityInsertAdapter<DbClassesTag>() {
  /**
   * INSERT OR REPLACE: a row with an existing id is replaced, so inserting the same list twice
   * leaves one copy of each tag.
   */
  public override fun createQuery(): String = "INSERT OR REPLACE INTO `DbClassesTag` (`id`,`timestamp`,`name`,`type`,`photoUrl`,`isDeleted`) VALUES (?,?,?,?,?,?)"

  public override fun bind(statement: c_2, entity: DbClassesTag) {
    statement.f(1, entity.id)
    statement.f(2, entity.timestamp)
    statement.A(3, entity.name)
    val _tmpType: String? = entity.type
    if (_tmpType == null) {
      statement.h(4)
    } else {
      statement.A(4, _tmpType)
    }
    val _tmpPhotoUrl: String? = entity.photoUrl
    if (_tmpPhotoUrl == null) {
      statement.h(5)
    } else {
      statement.A(5, _tmpPhotoUrl)
    }
    // Booleans are stored as 1 or 0.
    val _tmp: Int = if (entity.isDeleted) 1 else 0
    statement.f(6, _tmp.toLong())
  }
}
