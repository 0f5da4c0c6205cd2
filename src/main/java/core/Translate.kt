package core

import app.support.Translator

/** The string resId in the app's language, formatted with args. */
fun translate(resId: Int, vararg args: Any?): String = Translator.translate(resId, null, *args)
