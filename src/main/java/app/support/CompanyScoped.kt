/*
 * Gives implementers one property: the id of their owning company.
 */
package app.support

/**
 * A row that belongs to one company.
 */
interface CompanyScoped {
    val companyId: Long
}
