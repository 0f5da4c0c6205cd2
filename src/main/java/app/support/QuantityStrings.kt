package app.support

import androidx.annotation.PluralsRes
import app.model.AppProviders

/** A plural string of the app for the count, in the current screen's language. */
fun appQuantityString(@PluralsRes res: Int, quantity: Int, vararg args: Any?): String =
    (ActivityHolder.currentActivity ?: AppProviders.provideApplication.context).resources.getQuantityString(res, quantity, *args)

/** The value wrapped for an Rx stream, which takes no nulls. */
fun <T> T?.toOptional(): ValueHolder<T?> = ValueHolder(this)
