package com.talsatro.perfectgym.data.repo

/**
 * Keeps first and retry outcomes apart so a retry result stays distinguishable.
 */
enum class RetryStatus {
    /// First attempt was ok
    SUCCESS,
    /// First attempt  was not ok
    FAILURE,
    /// Retry was ok
    RETRY_SUCCESS,
    /// Retry was not ok
    RETRY_FAILURE
}
