package app.model

/** Makes sure the registry that the translations read through is loaded; the views call it before each translate. */
fun ensureTranslations() = AppProviders.ensureInitialized()
