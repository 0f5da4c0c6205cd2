package com.talsatro.perfectgym.db.dao

import com.talsatro.perfectgym.data.DbCompany

/**
 * Database access for companies; reads skip soft-deleted rows, and clearDeleted physically removes
 * them.
 */
interface DbCompanyDao {
    fun loadCompanies(): qg.p_2<List<DbCompany>>

    /**
     * Empty when the table has no rows, because MAX then returns NULL.
     */
    fun loadMaxTimestamp(): qg.e_2<Long>

    fun companiesS(): qg.g_2<List<DbCompany>>

    fun insertAll(companies: List<DbCompany>)

    fun clearDeleted()

    fun clear()
}
