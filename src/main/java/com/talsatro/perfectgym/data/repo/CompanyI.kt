/*
 * Extends RemoteAccountI with a stream of single, non-null company ids.
 */
package com.talsatro.perfectgym.data.repo

import io.reactivex.Observable as Observable2

interface CompanyI : RemoteAccountI {
    val companyIdS: Observable2<Long>
}
