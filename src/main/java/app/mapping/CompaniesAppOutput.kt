/*
 * Holds untyped observable streams for visible, all and selected companies.
 */
package app.mapping

import io.reactivex.Observable as Observable2

data class CompaniesAppOutput(
        val visibleCompaniesS: Observable2<*>,
        val allCompaniesS: Observable2<*>,
        val selectedCompanyS: Observable2<*>
)
