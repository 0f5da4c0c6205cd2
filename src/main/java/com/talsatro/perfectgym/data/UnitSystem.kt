/*
 * The two measurement systems a unit setting can take: metric or imperial.
 */
package com.talsatro.perfectgym.data

enum class UnitSystem {
    METRIC,
    IMPERIAL,
}
