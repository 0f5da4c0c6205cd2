/*
 * Declares the settings store's one-shot and live reads, its insert and its clear.
 */
package com.talsatro.perfectgym.db.dao

import com.talsatro.perfectgym.data.DbPerfectScoreSettings
import io.reactivex.Observable
import io.reactivex.Single

public interface DbPerfectScoreSettingsDao {
  public fun loadPerfectScoreSettings(): Single<List<DbPerfectScoreSettings>>

  public fun perfectScoreSettingsS(): Observable<List<DbPerfectScoreSettings>>

  public fun insert(settings: DbPerfectScoreSettings)

  public fun clear()
}
