/*
 * Holds the four streams of a CompaniesI; as a data class, two instances built from the same
 * stream objects compare equal and share a hash code.
 */
package com.talsatro.perfectgym.data.repo

import app.support.ValueHolder
import io.reactivex.Observable as Observable2

data class CompaniesT(
        override val tokenS: Observable2<ValueHolder<String?>>,
        override val companiesIdsS: Observable2<List<Long>>,
        override val remoteAccountId: Observable2<ValueHolder<Long?>>,
        override val triggerS: Observable2<Unit>
) : CompaniesI
