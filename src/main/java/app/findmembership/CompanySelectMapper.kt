/*
 * Turns a Unit click into an event for one company: api 0 gives a MembershipCompaniesRequest and
 * any other value gives a CompanySelected, both built from the company id.
 */
package app.findmembership

import app.mapping2.CompanySelected
import com.talsatro.perfectgym.data.Company

class CompanySelectMapper(private val face: Company, private val api: Int) : (Unit) -> Any {

    override fun invoke(unit: Unit): Any {
        return when (api) {
            0 -> MembershipCompaniesRequest(face.id)
            else -> CompanySelected(face.id)
        }
    }
}
