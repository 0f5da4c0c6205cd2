package app.checkin

/** Click handling of a [FamilyMemberViewHolder]: kind 0 tells whether a member is bound, other kinds wrap its id. */
class MemberClickMapper(val holder: FamilyMemberViewHolder, val kind: Int) : (Any) -> Any {

    override fun invoke(value: Any): Any {
        value as Unit
        return when (kind) {
            // A null id, which marks the account's own entry, also passes; only -1 is treated as
            // unbound.
            0 -> {
                val id = holder.memberId
                // -1 means nothing has been bound yet
                id == null || id != -1L
            }
            else -> MemberIdWrapper(holder.memberId)
        }
    }
}
