/*
 * Extends RemoteAccountI with a stream that emits a whole list of company ids at once.
 */
package com.talsatro.perfectgym.data.repo

import io.reactivex.Observable as Observable2

interface CompaniesI : RemoteAccountI {
    val companiesIdsS: Observable2<List<Long>>
}
