/*
 * Marks functions only; source retention keeps it out of compiled classes.
 */
package com.talsatro.perfectgym.api

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class NeedsMembership
