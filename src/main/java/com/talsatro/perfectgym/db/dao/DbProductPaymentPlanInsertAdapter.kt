/*
 * Binds a DbProductPaymentPlan to an INSERT OR REPLACE statement, so a row with an existing id
 * replaces the stored row.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbProductPaymentPlan

class DbProductPaymentPlanInsertAdapter : EntityInsertAdapter<DbProductPaymentPlan>() {

    override fun createQuery() =
        "INSERT OR REPLACE INTO `DbProductPaymentPlan` (`id`,`paymentPlanId`,`productId`,`isDeleted`,`timestamp`) VALUES (?,?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: DbProductPaymentPlan) {
        // Placeholders are 1-based and follow the column list: paymentPlanId goes to 2 and
        // productId to 3. Reordering either the column list or these binds means changing both.
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.paymentPlanId)
        statement.bindLong(3, entity.productId)
        val tmp = if (entity.isDeleted) 1L else 0L
        statement.bindLong(4, tmp)
        statement.bindLong(5, entity.timestamp)
    }
}
