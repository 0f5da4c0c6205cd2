/*
 * Display values for a header: its text, description, colour and an optional icon, tint and
 * background.
 */
package app.classes2

data class HeaderState(
    val text: String?,
    val contentDescription: String?,
    val textColor: Int,
    val icon: Int?,
    val iconTint: Int?,
    val background: Int?
)
