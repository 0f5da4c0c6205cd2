package home

/** Shows the state on a home tile (a tile takes its state through accept). */
fun app.model.Callback.bindState(state: Any?) = accept(state)

/** Shows the state on a view that takes its own state type. */
fun <T> components.Callback<T>.bindState(state: T) = accept(state)
