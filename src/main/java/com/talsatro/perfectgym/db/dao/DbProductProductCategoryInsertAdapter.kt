/*
 * Binds a DbProductProductCategory to an INSERT OR REPLACE statement over seven columns, so an
 * existing id is overwritten.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbProductProductCategory

class DbProductProductCategoryInsertAdapter : EntityInsertAdapter<DbProductProductCategory>() {

    /**
     * The column order needs its backticks because ORDER is an SQL keyword. The bind indexes below
     * follow this list, starting from 1.
     */
    override fun createQuery() =
        "INSERT OR REPLACE INTO `DbProductProductCategory` (`id`,`companyId`,`productCategoryId`,`productId`,`timestamp`,`isDeleted`,`order`) VALUES (?,?,?,?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: DbProductProductCategory) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.companyId)
        statement.bindLong(3, entity.productCategoryId)
        statement.bindLong(4, entity.productId)
        statement.bindLong(5, entity.timestamp)
        // Stored as 1 or 0 to match the isDeleted = 1 filter in clearDeleted.
        val tmp = if (entity.isDeleted) 1L else 0L
        statement.bindLong(6, tmp)
        // order is bound as an Int, while every other numeric field here is bound as a Long.
        statement.bindInt(7, entity.order)
    }
}
