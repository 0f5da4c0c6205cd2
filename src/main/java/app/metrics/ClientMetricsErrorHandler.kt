/*
 * Singleton that passes "clientMetrics" to c_2.c on first access; its handler always throws.
 */
package app.metrics

import de.c_2
import de.d_2

object ClientMetricsErrorHandler : d_2 {
    init {
        c_2.c("clientMetrics")
    }

    override fun a(value: Any?, context: Any?) {
        throw kotlin.jvm.internal.j_2.i(value)
    }
}
