/*
 * Ignores each incoming value and emits whatever the supplier returns at that moment.
 */
package mappers

/** Maps each signal to the supplier's event ([kind]: the R8 merge id). */
class SupplierMapper(private val supplier: () -> Any, private val kind: Int) : io.reactivex.functions.Function<Any, Any> {
    override fun apply(signal: Any): Any = supplier()
}
