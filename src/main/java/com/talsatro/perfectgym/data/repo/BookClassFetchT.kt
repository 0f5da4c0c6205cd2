/*
 * Bundles token, company id, remote account id and trigger streams as a CompanyI, with the same
 * four properties as CompanyT.
 */
package com.talsatro.perfectgym.data.repo

import app.support.ValueHolder
import io.reactivex.Observable as Observable2

class BookClassFetchT(
        override val tokenS: Observable2<ValueHolder<String?>>,
        override val companyIdS: Observable2<Long>,
        override val remoteAccountId: Observable2<ValueHolder<Long?>>,
        override val triggerS: Observable2<Unit>
) : CompanyI
