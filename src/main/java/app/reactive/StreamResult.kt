package app.reactive

/** A stream that a flat-mapping step answers with. */
typealias StreamResult = io.reactivex.ObservableSource<*>
