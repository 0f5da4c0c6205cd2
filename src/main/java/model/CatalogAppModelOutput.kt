package model

import app.mapping.DiscountedPricesAppOutput
import io.reactivex.Observable

/** The discounted prices of the selected club and their commands (a failed request told). */
data class CatalogAppModelOutput(val output: DiscountedPricesAppOutput, val commandS: Observable<*>)
