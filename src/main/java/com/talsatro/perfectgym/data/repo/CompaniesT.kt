package com.talsatro.perfectgym.data.repo

import io.reactivex.Observable as Observable2

/**
 * The only trigger that is a data class, so its equals and hashCode compare the stream references.
 */
data class CompaniesT(
        override val tokenS: Observable2,
        override val companiesIdsS: Observable2,
        override val remoteAccountId: Observable2,
        override val triggerS: Observable2
) : CompaniesI
