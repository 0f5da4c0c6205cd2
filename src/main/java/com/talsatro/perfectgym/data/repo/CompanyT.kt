/*
 * Holds the four streams of a CompanyI; it is not a data class, so two instances are equal only if
 * they are the same object.
 */
package com.talsatro.perfectgym.data.repo

import app.support.ValueHolder
import io.reactivex.Observable as Observable2

class CompanyT(
        override val tokenS: Observable2<ValueHolder<String?>>,
        override val companyIdS: Observable2<Long>,
        override val remoteAccountId: Observable2<ValueHolder<Long?>>,
        override val triggerS: Observable2<Unit>
) : CompanyI
