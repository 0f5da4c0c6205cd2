/*
 * Declares product payment plan storage: a Flowable of plans, bulk insert, removal of deleted or
 * all rows, and the newest stored timestamp as a Maybe.
 */
package com.talsatro.perfectgym.db.dao

import com.talsatro.perfectgym.data.DbProductPaymentPlan
import com.talsatro.perfectgym.data.ProductPaymentPlan
import io.reactivex.Maybe
import io.reactivex.Flowable

interface DbProductPaymentPlanDao {
  public fun productPaymentPlansS(): Flowable<List<ProductPaymentPlan>>

  public fun insertAll(productPaymentPlans: List<DbProductPaymentPlan>)

  public fun clearDeleted()

  public fun clear()

  public fun loadMaxTimestamp(): Maybe<Long>
}
