/*
 * Declares company storage: the load, observe and timestamp calls return RxJava sources, while
 * insertAll and both clears are plain calls.
 */
package com.talsatro.perfectgym.db.dao

import com.talsatro.perfectgym.data.DbCompany
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.Observable

interface DbCompanyDao {
    fun loadCompanies(): Single<List<DbCompany>>

    fun loadMaxTimestamp(): Maybe<Long>

    fun companiesS(): Observable<List<DbCompany>>

    fun insertAll(companies: List<DbCompany>)

    fun clearDeleted()

    fun clear()
}
