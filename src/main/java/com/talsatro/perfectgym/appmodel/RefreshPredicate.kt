/*
 * Returns whether a Refresh event's type is an AltType2; any other input fails the cast.
 */
package com.talsatro.perfectgym.appmodel


object RefreshPredicate : Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        val refresh = o as AppEvent.User.Refresh
        return refresh.type is app.functions2.AltType2
    }
}
