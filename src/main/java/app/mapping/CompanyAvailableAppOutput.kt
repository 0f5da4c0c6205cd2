/*
 * Groups two untyped RxJava observables into one value-equal output object.
 */
package app.mapping

import io.reactivex.Observable as Observable2

data class CompanyAvailableAppOutput(
    val isSelectedCompanyVisibleInUniversal: Observable2<*>,
    val isSelectedCompanyActive: Observable2<*>
)
