package photo

/** The full-screen photo screen's state: the club's photos and the one to show first. */
data class PhotoState(val photosUrls: List<String>, val selectedPhotoUrl: String?)
