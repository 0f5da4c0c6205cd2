package app.mapping

import app.support.ValueHolder

/** What ErrorMessageMapper gives for a failure: the Notify to show, or none. */
typealias ErrorMessageData = ValueHolder<Notify?>
