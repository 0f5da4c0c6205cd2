/*
 * Enumerates relation types and maps any string that matches no name to Unknown.
 */
package com.talsatro.perfectgym.data

enum class RelationType {
    FriendAccess, FamilyChild, ContractPayer, LegalGuardian, Spouse, Unknown;

    companion object {
        @JvmStatic
        fun fromString(value: String): RelationType {
            // The match is exact and case-sensitive, so "spouse" returns Unknown, not Spouse.
            return entries.find { it.name == value } ?: Unknown
        }
    }
}
