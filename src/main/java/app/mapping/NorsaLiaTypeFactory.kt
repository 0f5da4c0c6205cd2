package app.mapping

import com.talsatro.perfectgym.data.NorsaLiaType

/**
 * A stateless singleton that wraps a NorsaLiaType in a selection; any other input throws on the
 * cast.
 */
object NorsaLiaTypeFactory : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val filterType = p1 as NorsaLiaType
        return NorsaLiaTypeSelection(filterType)
    }
}
