/*
 * Tests whether a Refresh event's type is MatchingRefreshType; any other input fails the cast.
 */
package com.talsatro.perfectgym.appmodel

import refresh.MatchingRefreshType

internal object RefreshPredicate2 : (Any?) -> Any {
    override fun invoke(input: Any?): Any = ((input as AppEvent.User.Refresh)).type is MatchingRefreshType
}
