package app.views

/**
 * The looked-up views of a screen, kept by slot; the screen casts each slot back to its own type.
 */
class ViewSet(
    val topView: Any,
    val buttonView: Any,
    val primaryView: Any,
    val secondaryView: Any,
    val tertiaryView: Any,
    val linkView: Any,
    val toolbar: Any
)
