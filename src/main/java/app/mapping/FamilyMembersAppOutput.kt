package app.mapping

/**
 * Holds the single stream of family members.
 */
internal data class FamilyMembersAppOutput(val familyMembersS: qg.g_2<*>)
