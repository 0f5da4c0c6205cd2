/*
 * Builds MemberSignature keys. A method joins its name and descriptor directly, a field puts #
 * between them (as in count#I), and any other JvmSignature throws.
 */
package app.quanovio

import common.JvmSignature
import mapping.MemberSignature
import signatures.FieldSignature
import signatures.MethodSignature

object SignatureMapper {
    fun mapToSignature(member: JvmSignature): MemberSignature {
        return when (member) {
            is MethodSignature -> MemberSignature("${member.name}${member.desc}")
            is FieldSignature -> MemberSignature("${member.name}#${member.desc}")
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
