package model

import app.model.AppProviders

/** The app's translation of this string resource, with the arguments filled in. */
fun Int.localized(vararg args: Any?): String = AppProviders.translator().getString(this, *args)
