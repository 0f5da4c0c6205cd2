/*
 * State that holds the companies shown by the companies screen.
 */
package app.findmembership

import com.talsatro.perfectgym.data.Company

data class CompaniesState(val companies: List<Company>)
