/*
 * Turns a settings entity into one INSERT OR REPLACE row and writes the boolean flag as 1 or 0.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbPerfectScoreSettings

class DbPerfectScoreSettingsInsertAdapter : EntityInsertAdapter<DbPerfectScoreSettings>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `DbPerfectScoreSettings` (`id`,`showChangeCalculationModal`) VALUES (?,?)"

  /**
   * Parameter indexes are 1-based and follow the column order in createQuery.
   */
  protected override fun bind(statement: SQLiteStatement, entity: DbPerfectScoreSettings) {
    statement.bindLong(1, entity.id)
    val _tmp: Int = if (entity.showChangeCalculationModal) 1 else 0
    statement.bindLong(2, _tmp.toLong())
  }
}
