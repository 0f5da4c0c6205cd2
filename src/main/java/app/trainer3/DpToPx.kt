package app.trainer3

import android.content.Context

/** [Context.dpToPx] called with the context as its first argument. */
fun dpToPx(context: Context, value: Int): Int = context.dpToPx(value)
