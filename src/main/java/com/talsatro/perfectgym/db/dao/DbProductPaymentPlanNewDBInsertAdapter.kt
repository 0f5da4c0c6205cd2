/*
 * Binds a DbProductPaymentPlan for the same upsert statement, with the same column order, as
 * DbProductPaymentPlanInsertAdapter.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbProductPaymentPlan

class DbProductPaymentPlanNewDBInsertAdapter : EntityInsertAdapter<DbProductPaymentPlan>() {

    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `DbProductPaymentPlan` (`id`,`paymentPlanId`,`productId`,`isDeleted`,`timestamp`) VALUES (?,?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: DbProductPaymentPlan) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.paymentPlanId)
        statement.bindLong(3, entity.productId)
        // The flag becomes 1 or 0, the values the DAOs' isDeleted filters compare against. A true
        // value is therefore removed by clearDeleted and hidden from productPaymentPlansS.
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        statement.bindLong(5, entity.timestamp)
    }
}
