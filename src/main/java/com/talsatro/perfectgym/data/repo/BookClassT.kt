/*
 * Holds a token stream, a class-and-relation-id stream and a trigger stream as constructor
 * properties, giving a BookClassI with no logic of its own.
 */
package com.talsatro.perfectgym.data.repo

import app.support.ValueHolder
import io.reactivex.Observable as Observable2

class BookClassT(
        override val tokenS: Observable2<ValueHolder<String?>>,
        override val classAndRelationIdS: Observable2<ClassWithRelationIds>,
        override val triggerS: Observable2<Unit>
) : BookClassI
