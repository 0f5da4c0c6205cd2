/*
 * Defines the full-screen photo screen's only event, a singleton sent on back press.
 */
package photo

/** What the full-screen photo screen sends to its model. */
sealed class FullscreenPhotoEvent {
    object OnBackPressed : FullscreenPhotoEvent()
}
