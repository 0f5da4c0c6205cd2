package com.talsatro.perfectgym.db.dao

import com.talsatro.perfectgym.data.DbGoal
import com.talsatro.perfectgym.data.Goal

import qg.e_2
import qg.g_2

interface DbGoalDao {
  fun loadMaxTimestamp(): e_2<Long>

  /**
   * Drops only rows marked as deleted; other goals are kept.
   */
  fun clearDeleted()

  /**
   * Emits the goal list again whenever the backing data changes.
   */
  fun goalS(): g_2<List<Goal>>

  fun insertAll(goals: List<DbGoal>): Unit

  fun clear()
}
