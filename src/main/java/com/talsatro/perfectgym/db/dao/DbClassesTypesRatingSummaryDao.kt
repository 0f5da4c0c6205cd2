/*
 * Declares the rating-summary data access: the largest stored timestamp, batch inserts and
 * clearing the table.
 */
package com.talsatro.perfectgym.db.dao

import com.talsatro.perfectgym.data.DbClassesTypesRatingSummary
import io.reactivex.rxjava3.core.Maybe

interface DbClassesTypesRatingSummaryDao {

    fun loadMaxTimestamp(): Maybe<Long>

    fun insertAll(classesTypesRatingsSummaries: List<DbClassesTypesRatingSummary>)

    fun clear()
}
