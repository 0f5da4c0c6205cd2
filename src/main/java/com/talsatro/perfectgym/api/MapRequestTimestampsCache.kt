/*
 * A single process-wide instance stores one timestamp per string key in an insertion-ordered map.
 * Every clear, read and write locks on that map.
 */
package com.talsatro.perfectgym.api

import java.util.LinkedHashMap

object MapRequestTimestampsCache : RequestTimestampsCache {
    private val requestTimestampMap: MutableMap<String, Long> = LinkedHashMap()

    override fun clear() {
        synchronized(requestTimestampMap) {
            requestTimestampMap.clear()
        }
    }

    override fun get(key: String): Long {
        // A key that was never set, or was cleared, reads as 0L.
        return synchronized(requestTimestampMap) { requestTimestampMap[key] } ?: 0L
    }

    override fun set(key: String, timestamp: Long) {
        synchronized(requestTimestampMap) { requestTimestampMap[key] = timestamp }
    }
}
