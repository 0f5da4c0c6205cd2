/*
 * Refreshes the shared session on demand. On first use it resolves the repository from the
 * component registry, and it refreshes only when the repository reports itself active. Every
 * exception, including a failed lookup, is swallowed.
 */
package app.referrals.prize

import app.injection.ComponentRegistry
import app.session.SessionEntryPoint
import app.session.SharedSessionRepository

object SharedSessionHelper {
    lateinit var sharedSessionRepository: SharedSessionRepository

    fun refreshSharedSession() {
        try {
            if (!::sharedSessionRepository.isInitialized) {
                sharedSessionRepository = ComponentRegistry.getInstance().get(SessionEntryPoint::class.java).sharedSessionRepository()
            }
            if (sharedSessionRepository.isActive) {
                sharedSessionRepository.refresh()
                return
            }
        } catch (e: Exception) {
            // failures are ignored
        }
    }
}
