/*
 * True only when the second input is a non-empty list; the first input is ignored, and a non-list
 * counts as empty.
 */
package app.family

import io.reactivex.functions.BiFunction

/** Whether the member has family members to sign up for the selected class (kind 24). */
class FamilyMembersCombiner(val kind: Int) : BiFunction<Any, Any, Any> {

    override fun apply(selectedClass: Any, familyMembers: Any): Any = (familyMembers as? List<*>).orEmpty().isNotEmpty()
}
