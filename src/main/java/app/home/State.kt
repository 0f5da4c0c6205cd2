/*
 * Input to CompanyDialogPresenter.accept: the company details the dialog renders, plus the
 * isUniversal flag.
 */
package app.home

import com.talsatro.perfectgym.data.CompanyAvailableInfo

data class State(val companyInfo: CompanyAvailableInfo, val isUniversal: Boolean)
