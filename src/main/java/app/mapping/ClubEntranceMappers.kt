/*
 * Provides a string lookup with no format arguments and a second id-keyed mapper for club
 * entrance. The mapper turns QR code responses into QrCode values inside a ContractEntry and
 * verification failures into unsuccessful VerifyClubEntranceResult values, and some ids return
 * fixed values. As in the club details mapper, unlisted ids such as 25 return OpenAlarmSettings
 * whatever the argument, and a wrong argument type throws ClassCastException.
 */
package app.mapping

import android.content.ContextWrapper
import app.model.AppProviders
import app.model.requests.CodedFailure
import app.model.requests.ContractEntry
import app.model.requests.ListHolder
import app.support.ActivityHolder
import app.support.ValueHolder
import app.text.StringResources
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.DbAppInstallationIdentifier
import com.talsatro.perfectgym.data.GenerateQrCodeResponse
import com.talsatro.perfectgym.data.QrCode
import com.talsatro.perfectgym.data.QrCodeData
import com.talsatro.perfectgym.data.RemoteAccountDetails
import com.talsatro.perfectgym.data.VerifyClubEntranceResult
import com.perfectgym.perfectgymgo2.oktopus.R

// Resolves a string from the current activity, falling back to the application context.
internal fun localizedString(resId: Int): String {
    // Runs first because the fallback below reads the application from AppProviders.
    AppProviders.ensureInitialized()
    // An empty argument array, so the resource is fetched with zero format arguments.
    val args = arrayOf<Any>()
    val context: ContextWrapper = ActivityHolder.currentActivity ?: AppProviders.provideApplication.application
    return StringResources.getString(args, args.size, context, resId)
}

class ClubEntranceMappers(@JvmField val id: Int) : (Any?) -> Any? {

    override fun invoke(data: Any?): Any? = when (id) {
        0, 2, 4 -> (data as GenerateQrCodeResponse)
            .let { QrCode(it.code, it.validTimeInSeconds) }
            .let { ContractEntry(it) }
        // Ignores its argument and builds the same timeout failure on each call.
        1, 3 -> CodedFailure("timeout", Exception("timeout"), "timeout")
        5 -> (data as QrCodeData)
            .let { ValueHolder(it) }
        6 -> (data as ListHolder<*>)
            .let { (it.value as DbAppInstallationIdentifier).installationId }
            .let { ValueHolder(it) }
        // Constants read by id 9: 1 maps to true and -1 maps to false.
        7, 22 -> 1
        8, 23 -> -1
        9 -> (data as Int) > 0
        10 -> ValueHolder<String?>(null)
        11 -> (data as ValueHolder<*>).value
        12 -> (data as AppEvent.User.CheckInVerifyClubEntranceByQrCodeForUser)
            .qrCode
        13, 15 -> (data as ContractEntry<*>)
            .value as VerifyClubEntranceResult
        // A failure without a message falls back to the localized server error text, and false is
        // passed as the result's first argument.
        14, 21 -> (data as CodedFailure)
            .let { VerifyClubEntranceResult(false, it.message
                ?: localizedString(R.string.android_error_server_error)) }
        16, 19 -> CodedFailure(localizedString(R.string.android_error_not_logged))
        17 -> CodedFailure("No app installationId")
        18, 20 -> (data as VerifyClubEntranceResult)
            .let { ContractEntry(it) }
        24 -> (data as AppEvent.User.Trainers.ChooseClub)
            .clubId
        26 -> (data as AppEvent.User.Products.ShowProduct)
            .productId
        27 -> (data as AppEvent.User.Products.ChooseClub)
            .clubId
        28 -> (data as RemoteAccountDetails)
            .homeClubId
        else -> OpenAlarmSettings
    }
}
