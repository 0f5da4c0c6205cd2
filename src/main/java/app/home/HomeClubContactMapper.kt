package app.home

import com.talsatro.perfectgym.data.CompanyAvailableInfo
import app.support.ValueHolder

/** Maps a click to the home club phone ([kind] 0), location ([kind] 1) or e-mail (any other kind). */
class HomeClubContactMapper(val companyInfo: CompanyAvailableInfo, val kind: Int) :
    (Unit) -> ValueHolder<*> {
    /**
     * Only kinds 0 and 1 are distinct; every other kind, even a mistyped one, yields the e-mail.
     */
    override fun invoke(p1: Unit): ValueHolder<*> = when (kind) {
        0 -> ValueHolder(companyInfo.homeClubPhone)
        1 -> ValueHolder(companyInfo.homeClubLocation)
        else -> ValueHolder(companyInfo.homeClubEmail)
    }
}
