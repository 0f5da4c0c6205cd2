package a2

/**
 * The included loader layout (app.loader.LoaderBinding) under the name some screens use.
 */
typealias LoaderBinding = app.loader.LoaderBinding
