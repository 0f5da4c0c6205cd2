package app.mapping

import io.reactivex.Observable
import io.reactivex.ObservableSource

import com.talsatro.perfectgym.data.ClassesFilter

class ClassesFilterMapper(
    val delegate: DbApiForwarder,
    val kind: Int,
) : (Any?) -> Any {
    /**
     * Kind 0 expects a List, other kinds expect a ClassesFilter; a mismatched value throws
     * ClassCastException.
     */
    override fun invoke(value: Any?): Any = when (kind) {
        0 -> {
            // The incoming list is only checked; a default filter is used instead.
            value as List<*>
            // Whatever the list holds, the delegate always gets a freshly built ClassesFilter.
            delegate(ClassesFilter()) as ObservableSource<*>
        }
        else -> delegate(value as ClassesFilter) as ObservableSource<*>
    }
}
