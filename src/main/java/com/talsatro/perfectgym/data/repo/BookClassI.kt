/*
 * Adds a class-and-relation-id stream to the token and trigger streams from TokenI.
 */
package com.talsatro.perfectgym.data.repo

import io.reactivex.Observable as Observable2

interface BookClassI : TokenI {
    val classAndRelationIdS: Observable2<ClassWithRelationIds>
}
