// Kinds of the R8-merged app.functions3.EventMapper whose events, rows or screens are out of the build or exist nowhere
// (reset password, products, two-factor code, the classes list), moved here unchanged; the classes filter's kinds
// 0-2 stay in EventMapper.
package app.functions3

import android.content.ContextWrapper
import app.auth.CodeProvided
import app.auth.CodeProvidedAction
import app.catalog.items.CategoryRow
import app.catalog.items.ProductRow
import app.classes.list.LastVisibleDayChanged
import app.classes.list.ScrollToTop
import app.classes.list.SelectDay
import app.common.UnitValue
import app.contracts.ContractKindA
import app.contracts.ContractKindB
import app.lambdas.Transform
import app.model.AppProviders
import app.products.ChangeQuery
import app.products.LoadMore
import app.products.ProductSelected
import app.products.ProductTapped
import app.products.Refresh
import app.resetpassword.ResetPasswordCancelled
import app.resetpassword.ResetPasswordDismissed
import app.resetpassword.ResetPasswordGoToLogin
import app.resetpassword.ResetPasswordLoadingChanged
import app.resources.StringResources
import app.support.ActivityHolder
import app.support.ValueHolder
import app.text.StringUtils
import app.trainer3.CodeValidator
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.perfectgym.perfectgymgo2.oktopus.R
import java.time.LocalDate

/**
 * Maps one input to an event or value by kind, and each branch casts value first, so a wrong input
 * type throws ClassCastException. Kinds 0 to 2, negative kinds and anything above 28 reach the
 * final String branch.
 */
class EventMapperRest(private val kind: Int) : Transform {
    override fun invoke(value: Any): Any {
        when (kind) {
            // Kinds 3, 4, 6 to 9, 13 to 15 and 25 return a set result once value passes the type
            // cast, whatever its content.
            3 -> {
                (value as ResetPasswordCancelled)
                return AppEvent.System.OpenEmailClient
            }
            4 -> {
                (value as ResetPasswordGoToLogin)
                // Builds a new ChooseScreen for the login screen on each call, with both flags
                // true.
                return AppEvent.User.ChooseScreen(Screen.LOGIN, true, true)
            }
            5 -> {
                val b = value as Boolean
                return ResetPasswordLoadingChanged(b)
            }
            6 -> {
                (value as UnitValue)
                return ResetPasswordDismissed
            }
            7 -> {
                (value as UnitValue)
                return ResetPasswordCancelled
            }
            8 -> {
                (value as UnitValue)
                return LoadMore
            }
            9 -> {
                (value as UnitValue)
                return Refresh
            }
            10 -> {
                // The query event carries value's text as a String.
                return ChangeQuery((value as CharSequence).toString())
            }
            11 -> {
                val e = value as ProductRow
                // Kind 11 reads the product from the row; kind 12 puts the row's category into
                // ProductTapped as it stands.
                return ProductSelected(e.product)
            }
            12 -> {
                val f = value as CategoryRow
                return ProductTapped(f.category)
            }
            13 -> {
                (value as UnitValue)
                return ContractKindA
            }
            14 -> {
                (value as UnitValue)
                return ContractKindB
            }
            15 -> {
                (value as UnitValue)
                return ScrollToTop
            }
            16 -> {
                // True unless the Int is -1; e.g. 0 and 5 give true and -1 gives false. Kind 18
                // applies the same test.
                return (value as Int) != -1
            }
            17 -> {
                return LastVisibleDayChanged(value as LocalDate)
            }
            18 -> {
                return (value as Int) != -1
            }
            19 -> {
                return SelectDay(value as LocalDate)
            }
            20 -> {
                // Trims the code with StringUtils.trim; kind 26 does the same for a
                // CodeProvidedAction.
                val code = (value as CodeProvided).code
                return StringUtils.trim(code).toString()
            }
            21 -> {
                val s = value as String
                val isValid = CodeValidator.isValid(s)
                // A valid code gives a ValueHolder holding null, and an invalid one gives a holder
                // with the too-short message; kind 27 repeats this branch.
                return if (isValid) ValueHolder(null) else {
                    AppProviders.provideTranslator()
                    val args = arrayOfNulls<Any>(0)

                    // The message is formatted with the current activity when one is held,
                    // otherwise with the application, and with an empty argument array.
                    val currentActivity: ContextWrapper? = ActivityHolder.currentActivity
                    val context: ContextWrapper = currentActivity ?: (run {
                        val appService = AppProviders.provideApplication
                        val application = appService.application
                        application
                    })
                    ValueHolder(
                        StringResources.format(
                            args,
                            args.size,
                            context,
                            R.string.android_two_factor_code_too_short
                        )
                    )
                }
            }
            22 -> {
                val s = value as String
                // Gives the validity as a Boolean rather than a message; kind 28 is the same.
                return CodeValidator.isValid(s)
            }
            23 -> {
                val s = value as String
                // Wraps the string in a submit event without checking it here.
                return AppEvent.User.Auth.SubmitTwoFactorCode(s)
            }
            24 -> {
                // True only when the Int is exactly 6; e.g. 5 or 7 give false.
                return (value as Int) == 6
            }
            25 -> {
                (value as Int)
                // Any Int is dropped and UnitValue is returned.
                return UnitValue
            }
            26 -> {
                val code = (value as CodeProvidedAction).code
                return StringUtils.trim(code).toString()
            }
            27 -> {
                val s = value as String
                val isValid = CodeValidator.isValid(s)
                return if (isValid) ValueHolder(null) else {
                    AppProviders.provideTranslator()
                    val args = arrayOfNulls<Any>(0)

                    val currentActivity: ContextWrapper? = ActivityHolder.currentActivity
                    val context: ContextWrapper = currentActivity ?: (run {
                        val appService = AppProviders.provideApplication
                        val application = appService.application
                        application
                    })
                    ValueHolder(
                        StringResources.format(
                            args,
                            args.size,
                            context,
                            R.string.android_two_factor_code_too_short
                        )
                    )
                }
            }
            28 -> {
                val s = value as String
                return CodeValidator.isValid(s)
            }
        }
        // Default case: value must be a String, and it becomes a SubmitTwoFactorCode, just as in
        // kind 23.
        val s = value as String
        return AppEvent.User.Auth.SubmitTwoFactorCode(s)
    }
}
