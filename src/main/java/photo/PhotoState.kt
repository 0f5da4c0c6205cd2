package photo

data class PhotoState(val photosUrls: List<String>, val selectedPhotoUrl: String?) {
    /**
     * Labels output as "State" rather than the class name, matching PrivacySettingsState.
     */
    override fun toString() = "State(photosUrls=$photosUrls, selectedPhotoUrl=$selectedPhotoUrl)"
}
