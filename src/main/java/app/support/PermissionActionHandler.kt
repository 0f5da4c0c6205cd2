/*
 * Click handler for a dialog that ignores its event and always dismisses the presenter first;
 * kinds 0 and 2 then open the app settings screen, and every other kind only dismisses. It returns
 * Unit.
 */
package app.support

import app.dialog.DialogPresenter
import app.model.AppProviders

class PermissionActionHandler(private val presenter: DialogPresenter, private val kind: Int) : (Any?) -> Any {
    override fun invoke(event: Any?): Any {
        when (kind) {
            0 -> {
                presenter.dismiss()
                AppProviders.provideAppSettingsOpener().invoke()
            }
            1 -> presenter.dismiss()
            2 -> {
                presenter.dismiss()
                AppProviders.provideAppSettingsOpener().invoke()
            }
            else -> presenter.dismiss()
        }

        return Unit
    }
}
