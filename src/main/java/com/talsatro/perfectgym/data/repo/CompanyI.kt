package com.talsatro.perfectgym.data.repo

import reactive.Observable2

/**
 * Narrows a remote-account trigger to a single company.
 */
interface CompanyI : RemoteAccountI {
    val companyIdS: Observable2
}
