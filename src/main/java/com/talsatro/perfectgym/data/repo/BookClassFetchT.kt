package com.talsatro.perfectgym.data.repo

import io.reactivex.Observable as Observable2

/**
 * Shares its shape with CompanyT, so it fits any CompanyI parameter, but it is its own type for
 * the booked-classes fetch.
 */
class BookClassFetchT(
        override val tokenS: Observable2,
        override val companyIdS: Observable2,
        override val remoteAccountId: Observable2,
        override val triggerS: Observable2
) : CompanyI
