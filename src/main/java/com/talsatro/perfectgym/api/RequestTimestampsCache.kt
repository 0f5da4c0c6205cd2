/*
 * Maps String keys to Long timestamps, with get, set and clear.
 */
package com.talsatro.perfectgym.api

interface RequestTimestampsCache {

    fun get(key: String): Long

    fun set(key: String, timestamp: Long)

    fun clear()
}
