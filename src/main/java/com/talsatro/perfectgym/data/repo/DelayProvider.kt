/*
 * Exposes a single read-only Long named delay; the interface fixes no unit for it.
 */
package com.talsatro.perfectgym.data.repo

interface DelayProvider {
    val delay: Long
}
