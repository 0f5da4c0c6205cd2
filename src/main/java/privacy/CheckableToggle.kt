/*
 * Flips one checkable on the privacy screen on each call, chosen by isPerfectScore, and returns
 * the new checked value.
 */
package privacy

import com.perfectgym.perfectgymgo2.oktopus.databinding.PrivacySettingsScreenBinding
import app.support.ValueHolder

internal class CheckableToggle(
    private val views: PrivacySettingsScreenBinding,
    private val isPerfectScore: Boolean
) : (Any) -> ValueHolder<Boolean> {
    override fun invoke(unit: Any): ValueHolder<Boolean> {
        val checkable = if (isPerfectScore) views.privacySettingsPerfectScore else views.privacySettingsClassBookings
        checkable.run {
            // A null checked counts as unchecked, so it becomes true.
            checked = checked != true
        }

        return ValueHolder(checkable.checked == true)
    }
}
