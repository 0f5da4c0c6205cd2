/*
 * Wraps the family members stream as a single output value.
 */
package app.mapping

import io.reactivex.Observable

data class FamilyMembersAppOutput(val familyMembersS: Observable<*>)
