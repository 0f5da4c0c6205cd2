/*
 * Maps serialized visibility and modality kinds to descriptor values. A null or unlisted
 * VisibilityKind falls back to PRIVATE, and a null or unlisted ModalityKind to code 1, the same as
 * FINAL. FINAL, OPEN, ABSTRACT and SEALED use codes 1 to 4.
 */
package app.quanovio

import app.descriptors.Visibility
import app.proto.ModalityKind
import app.proto.VisibilityKind
import app.visibility.VisibilityConstants

fun VisibilityKind?.toDescriptorVisibility(): Visibility = when (this) {
    VisibilityKind.INTERNAL -> VisibilityConstants.INTERNAL
    VisibilityKind.PRIVATE -> VisibilityConstants.PRIVATE
    VisibilityKind.PRIVATE_TO_THIS -> VisibilityConstants.PRIVATE_TO_THIS
    VisibilityKind.PROTECTED -> VisibilityConstants.PROTECTED
    VisibilityKind.PUBLIC -> VisibilityConstants.PUBLIC
    VisibilityKind.LOCAL -> VisibilityConstants.LOCAL
    else -> VisibilityConstants.PRIVATE
}

fun ModalityKind?.toModalityCode(): Int = when (this) {
    ModalityKind.FINAL -> 1
    ModalityKind.OPEN -> 2
    ModalityKind.ABSTRACT -> 3
    ModalityKind.SEALED -> 4
    else -> 1
}
