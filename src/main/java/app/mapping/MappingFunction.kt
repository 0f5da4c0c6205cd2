/*
 * Maps single values in a check-in QR code flow by an index fixed at construction. It turns events
 * into club or remote ids, contract entries into QrCode values, failures into retry decisions, and
 * an optional club into either a found club or a failure. Each branch begins with a cast, so input
 * of the wrong type throws ClassCastException instead of producing a result.
 */
package app.mapping

import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.CheckInModelFactory
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.DbClub
import com.talsatro.perfectgym.data.GenerateQrCodeResponse
import com.talsatro.perfectgym.data.QrCode
import com.talsatro.perfectgym.data.QrCodeData
import com.talsatro.perfectgym.data.RemoteAccountDetails
import app.model.requests.CodedFailure
import app.model.requests.ClassResponse
import app.model.requests.ContractEntry
import app.model.requests.ListHolder
import app.model.requests.SimpleFailure
import app.support.ValueHolder
import app.core.UnitValue
import functions.Mapper as Function1

class MappingFunction(val index: Int) : Function1 {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(a: Any): Any = when (index) {
        0 -> {
            val qrCodeData = a as QrCodeData
            ValueHolder(qrCodeData)
        }
        // A UnitValue input becomes an empty ValueHolder, so callers get the same holder type as
        // in the QR code data branches 0, 10 and 11.
        1 -> run {
            a as UnitValue
            ValueHolder(null)
        }
        // Copies only code and validTimeInSeconds from the response into a new QrCode; branch 5
        // does the same.
        2 -> ((a as ContractEntry<*>).value as GenerateQrCodeResponse).let { QrCode(it.code, it.validTimeInSeconds) }
        3 -> (a as AppEvent.User.CheckInUserGenerateQrCode).clubId
        4 -> CheckInModelFactory.isRetryableError(a as CodedFailure)
        5 -> ((a as ContractEntry<*>).value as GenerateQrCodeResponse).let { QrCode(it.code, it.validTimeInSeconds) }
        6 -> (a as AppEvent.User.CheckInFamilyMemberGenerateQrCode).clubId
        7 -> (a as ListHolder<*>).value as DbClub
        // The non-null assertion throws NullPointerException when the event carries no remoteId.
        8 -> (a as AppEvent.User.CheckInFamilyMemberGenerateQrCode).remoteId!!
        9 -> (a as ContractEntry<*>).value as QrCode
        10 -> run {
            val qrCodeData = a as QrCodeData
            ValueHolder(qrCodeData)
        }
        11 -> run {
            val qrCodeData = a as QrCodeData
            ValueHolder(qrCodeData)
        }
        12 -> run {
            a as UnitValue
            ValueHolder(null)
        }
        13 -> (a as ListHolder<*>).value as DbClub
        // Branches 14 to 21 only check the input type through the cast and then return a fixed
        // true or false.
        14 -> {
            a as AppEvent.User.CheckInUserGenerateQrCode
            true
        }
        15 -> {
            a as AppEvent.User.CheckInFamilyMemberGenerateQrCode
            true
        }
        16 -> {
            a as Long
            true
        }
        17 -> {
            a as Long
            true
        }
        18 -> {
            a as ClassResponse
            false
        }
        19 -> {
            a as ClassResponse
            false
        }
        20 -> {
            a as ClassResponse
            false
        }
        21 -> {
            a as ClassResponse
            false
        }
        // This is the negation of branches 4 and 26, so for a given failure exactly one of the two
        // outcomes is true.
        22 -> !CheckInModelFactory.isRetryableError(a as CodedFailure)
        23 -> (a as ContractEntry<*>).value as QrCode
        24 -> {
            a as AppEvent.User.CheckInUserGenerateQrCode
            NavigateCommand(Screen.CHECK_IN_GENERATE_QR_CODE)
        }
        25 -> (a as RemoteAccountDetails).remoteId
        26 -> CheckInModelFactory.isRetryableError(a as CodedFailure)
        27 -> {
            // Keeps the first element and replaces the second, a ValueHolder, with its contents,
            // which may be null.
            val pair = a as Pair<*, *>
            Pair(pair.first, (pair.second as ValueHolder<*>).value)
        }
        28 -> {
            val pair = a as Pair<*, *>
            Pair(pair.first, (pair.second as ValueHolder<*>).value)
        }
        else -> {
            // The generic part of this cast is unchecked, so a holder of some other type fails
            // only at the DbClub use. An empty holder yields a SimpleFailure with a message and a
            // null second argument.
            val optClubValueHolder = a as ValueHolder<DbClub>
            if (optClubValueHolder.value != null) {
                // The value was checked just above, so the non-null assertion holds here.
                ListHolder(optClubValueHolder.value!!)
            } else {
                SimpleFailure("Cant find club", null)
            }
        }
    }
}
