package delegates

/** The Kotlin lazy value, under the name that the screens import. */
typealias Lazy<T> = kotlin.Lazy<T>
