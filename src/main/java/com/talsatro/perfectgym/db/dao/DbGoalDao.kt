/*
 * Declares goal storage: newest timestamp, purging all or deleted rows, inserting, and observing
 * goals.
 */
package com.talsatro.perfectgym.db.dao

import com.talsatro.perfectgym.data.DbGoal
import com.talsatro.perfectgym.data.Goal

import io.reactivex.Maybe
import io.reactivex.Observable

interface DbGoalDao {
  fun loadMaxTimestamp(): Maybe<Long>

  fun clearDeleted()

  fun goalS(): Observable<List<Goal>>

  fun insertAll(goals: List<DbGoal>): Unit

  fun clear()
}
