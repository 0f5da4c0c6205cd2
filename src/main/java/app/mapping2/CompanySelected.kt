package app.mapping2

/** The user chose one of the companies a membership was found in. */
data class CompanySelected(val companyId: Long)
