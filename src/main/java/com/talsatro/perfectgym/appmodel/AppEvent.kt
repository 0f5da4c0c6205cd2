package com.talsatro.perfectgym.appmodel

import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.Location
import com.talsatro.perfectgym.util.LifecycleCallbackType
import app.support.PermissionChange
import app.support.Photo

/**
 * Root of every event the app model reacts to; System groups events raised by the platform rather
 * than by the user.
 */
sealed class AppEvent {
    sealed class System : AppEvent() {
        data class StartApplication(val fromReceiver: Boolean) : System()
        data class PermissionUpdate(val change: PermissionChange) : System()
        data class FineLocationPermissionGranted(val isGranted: Boolean) : System()
        data class PhotoPicked(val photo: Photo) : System()
        /**
         * Not a data class, so every instance compares equal to every other PhotoPickingError.
         */
        class PhotoPickingError : System() {
            override fun equals(other: Any?): Boolean = this === other || other is PhotoPickingError

            // hashing this event always fails
            override fun hashCode(): Int = throw NullPointerException()

            /**
             * The text is fixed and does not depend on any state of the instance.
             */
            override fun toString(): String = "PhotoPickingError(cause=null)"
        }
        data class Lifecycle(val screen: Screen, val type: LifecycleCallbackType) : System()
        data class LocationUpdate(val location: Location) : System()
        data object OpenEmailClient : System()
        data class NewFirebaseToken(val token: String) : System()
        /**
         * Every field has a default, so a push carrying no payload still builds an event with
         * shouldSyncData false.
         */
        data class FirebasePush(
            val message: String? = null,
            val objectType: String? = null,
            val objectId: Int? = null,
            val shouldSyncData: Boolean = false
        ) : System()
        sealed class InAppUpdate : System() {
            data object ValidateUpdateRequest : InAppUpdate()
            data object InAppUpdateFailed : InAppUpdate()
        }
        data object LoadOnlineJoinUrl : System()
        data class NetworkStatusUpdate(val isAvailable: Boolean) : System()
    }

}
