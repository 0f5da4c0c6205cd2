package com.talsatro.perfectgym.data.repo

import io.reactivex.Observable as Observable2

/**
 * Bundles the streams that bookClass takes into the BookClassI that bookClasses expects.
 */
class BookClassT(
        override val tokenS: Observable2,
        override val classAndRelationIdS: Observable2,
        override val triggerS: Observable2
) : BookClassI
