/*
 * Converts one FamilyMemberGoApiDto into a DbFamilyMember by calling its asFamilyMember()
 * extension, as a single stateless function object.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.DbFamilyMember
import com.talsatro.perfectgym.entitiesendpoint.responses.FamilyMemberGoApiDto

internal object RetrofitPerfectGymApiGetFamilyMembersClosure2 : (FamilyMemberGoApiDto) -> DbFamilyMember {
    override operator fun invoke(familyMember: FamilyMemberGoApiDto) = familyMember.asFamilyMember()
}
