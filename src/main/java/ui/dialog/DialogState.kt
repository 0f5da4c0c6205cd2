/*
 * Holds the display data for one dialog: an optional icon resource, a value for custom content,
 * and four texts, with the hash and text form written out by hand.
 */
package ui.dialog

data class DialogState(
    val iconResId: Int? = null,
    val contentState: Any? = null,
    val title: CharSequence? = null,
    val description: CharSequence? = null,
    val cancelText: CharSequence? = null,
    val confirmText: CharSequence? = null
) {
    // titleTextSize is always null, yet it still counts in the hash and in the text form
    override fun hashCode(): Int {
        var result = iconResId?.hashCode() ?: 0
        result = result * 31 + (contentState?.hashCode() ?: 0)
        result = result * 31 + (title?.hashCode() ?: 0)
        // With only description set to d, this step yields d.hashCode(), and the next two steps
        // make the hash d.hashCode() * 961.
        result = result * 31 * 31 + (description?.hashCode() ?: 0)
        result = result * 31 + (cancelText?.hashCode() ?: 0)
        result = result * 31 + (confirmText?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "DialogState(iconResId=" + iconResId + ", contentState=" + contentState + ", title=" + title +
            ", titleTextSize=null, description=" + description + ", cancelText=" + cancelText +
            ", confirmText=" + confirmText + ")"
}
