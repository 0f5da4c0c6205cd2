/*
 * Turns a trigger into a FormState snapshot of the four registration fields, either a Validate or
 * a Register depending on kind, so one mapper class serves both form actions.
 */
package app.registration

import app.functions.Mapper
import app.metrics.EditProfileViews
import app.trainer3.getTextString
import com.google.android.material.textfield.TextInputEditText

// Kind 0 builds a validation request, any other kind a registration request
class FormMapper(val binding: EditProfileViews,
                 val kind: Int
) : Mapper<Any?, FormState> {
    /**
     * p1 is ignored; the field text is read when invoke runs, so each call captures what the user
     * has typed at that moment.
     */
    override operator fun invoke(p1: Any?): FormState {
        return when (kind) {
            0 -> Validate(
                firstName = (binding.firstNameEditText as TextInputEditText).getTextString(),
                lastName = (binding.lastNameEditText as TextInputEditText).getTextString(),
                email = (binding.emailEditText as TextInputEditText).getTextString(),
                password = (binding.passwordEditText as TextInputEditText).getTextString()
            )
            else -> Register(
                firstName = (binding.firstNameEditText as TextInputEditText).getTextString(),
                lastName = (binding.lastNameEditText as TextInputEditText).getTextString(),
                email = (binding.emailEditText as TextInputEditText).getTextString(),
                password = (binding.passwordEditText as TextInputEditText).getTextString()
            )
        }
    }
}
