package model

/** The view input of components, under the package that these views import. */
typealias Callback<T> = components.Callback<T>
