/*
 * A company state that carries the company's availability info and whether it is universal.
 */
package app.mapping

import com.talsatro.perfectgym.data.CompanyAvailableInfo

data class CompanyNotActive(val companyInfo: CompanyAvailableInfo, val isUniversal: Boolean) : CompanyStateBase()
