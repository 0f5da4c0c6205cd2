package app.lambdas

/** Any Kotlin function that an R8 adapter wraps; the adapter's index says which one it is. */
typealias LambdaFunction = Function<*>
