/*
 * Names the two-factor modes; reordering the constants changes their ordinal values.
 */
package com.talsatro.perfectgym.appmodel

enum class TwoFactorMode {
    ENROLLMENT_REQUIRED,
    ENROLLMENT_OPTIONAL,
    CODE_REQUIRED
}
