/*
 * Produces one value per call, chosen by id: a view for the change-password or privacy activity, a
 * random UUID string, or the provider unchanged.
 */
package app.profile

import com.talsatro.perfectgym.profile.settings.password.ChangePasswordActivity
import com.talsatro.perfectgym.profile.settings.privacy.PrivacySettingsActivity
import functions.ApiFactoryFunction
import privacy.PrivacySettingsView
import java.util.UUID

// Several no-argument factories, picked by id.
class ChangePasswordFactory(private val id: Int, private val provider: Any) : ApiFactoryFunction {
    override operator fun invoke(): Any = when (id) {
        0 -> ChangePasswordView(provider as ChangePasswordActivity)
        // Each call yields a new UUID; it is not cached.
        1 -> UUID.randomUUID().toString()
        2 -> provider
        3 -> provider
        else -> PrivacySettingsView(provider as PrivacySettingsActivity)
    }
}
