package core

import app.support.Translator

/** The app's text of this string resource, formatted with [formatArgs] (app.support.Translator). */
fun translate(resId: Int, vararg formatArgs: Any?): String = Translator.getString(resId, *formatArgs)
