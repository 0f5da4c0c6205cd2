/*
 * Checks a BigDecimal for zero with compareTo, so 0.00 matches despite its scale.
 */
package app.quanovio

import java.math.BigDecimal

fun BigDecimal.isZero(): Boolean =
    compareTo(BigDecimal.ZERO) == 0
