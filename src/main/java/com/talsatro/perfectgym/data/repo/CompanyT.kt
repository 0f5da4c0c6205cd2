package com.talsatro.perfectgym.data.repo

import io.reactivex.Observable as Observable2

/**
 * Bundles the streams of the four-stream DataRepo methods into the CompanyI that DataFetcher
 * expects.
 */
class CompanyT(
        override val tokenS: Observable2,
        override val companyIdS: Observable2,
        override val remoteAccountId: Observable2,
        override val triggerS: Observable2
) : CompanyI
