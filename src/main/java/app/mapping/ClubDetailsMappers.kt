/*
 * Acts as a table of small conversions keyed by an integer id: invoke casts its untyped argument
 * to the type that id expects and returns a value derived from it, or a constant for ids that
 * ignore the argument. Several ids share one branch, and every unlisted id, including negative
 * ones, falls through to a test of whether a ValueHolder's value is null. A mismatched argument
 * throws ClassCastException instead of yielding a default, so the caller and the id must agree on
 * the input type.
 */
package app.mapping

import app.model.requests.CodedFailure
import app.quanovio.localizedString
import app.model.requests.ContractEntry
import app.model.requests.ListHolder
import app.model.requests.Loaded as LoadedData
import app.model.requests.Success
import app.support.FamilyBookingFilter as DynamicFeatureChecks
import app.support.ValueHolder
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.CoursesBookingLink
import com.talsatro.perfectgym.data.DbClubDetails
import com.talsatro.perfectgym.data.DbCompany
import com.talsatro.perfectgym.data.DbContact
import com.talsatro.perfectgym.data.DbFavouriteClub
import com.talsatro.perfectgym.data.DynamicFeature
import com.talsatro.perfectgym.data.Location
import com.talsatro.perfectgym.data.RemoteAccountDetails
import com.talsatro.perfectgym.data.toClubDetails
import com.perfectgym.perfectgymgo2.oktopus.R

/**
 * The id is fixed at construction, so one instance always applies the same branch; id 25, for
 * example, returns true for any input.
 */
class ClubDetailsMappers(@JvmField val id: Int) : (Any?) -> Any? {

    override fun invoke(data: Any?): Any? = when (id) {
        0 -> ((data as ListHolder<*>)
            .value as DbClubDetails).toClubDetails()
        1 -> (data as AppEvent.User.Clubs.ChoosePhoto)
            .photoUrl
        2 -> (data as AppEvent.User.Clubs.OpenClubUrl)
            .url
            .let { OpenBrowser(it) }
        3, 15 -> (data as RemoteAccountDetails)
            .homeClubId
        4 -> (data as ListHolder<*>)
            .value as DbClubDetails
        // The list cast is unchecked, so a wrong element type only surfaces inside map when an
        // element is read.
        5 -> (data as List<DbCompany>)
            .let { companies -> companies.map { it.id } }
        6 -> (data as List<*>)
            .let { DynamicFeatureChecks.isEnabled(it, DynamicFeature.CLUB_WHO_IS_IN) }
        7 -> (data as LoadedData<*>)
            .value as List<*>
        8, 27 -> CodedFailure(localizedString(R.string.android_error_not_logged))
        9 -> Success(Unit)
        10, 11, 13 -> (data as ListHolder<*>)
            .value as List<*>
        12 -> (data as List<DbFavouriteClub>)
            .let { list -> list.map { it.clubId } }
        14 -> (data as AppEvent.User.Account.ChooseMembershipCompany)
            .companyId
        16 -> (data as DbCompany)
            .isVisibleInUniversal
        17 -> (data as CompanyNotActive)
            .let { !(it.companyInfo.isActive && (!it.isUniversal || it.companyInfo.isVisibleInUniversal)) }
        18 -> (data as ListHolder<*>)
            .let { run {
                val details = it.value as DbClubDetails
                // An empty contacts list gives a null phone and email, and a missing club gives a
                // null location, so ClubContact may hold only nulls.
                val contact = details.contacts.firstOrNull() as DbContact?
                val location = details.club?.let { club -> Location(club.latitude, club.longitude) }

                ClubContact(
                        contact?.phoneNumber,
                        contact?.email,
                        location
                )
            } }
        19 -> (data as DbCompany)
            .isActive
        20 -> (data as AppEvent.User.SendEmail)
            .email
            .let { SendEmail(it) }
        21 -> (data as AppEvent.User.DialPhone)
            .phoneNumber
            .let { DialPhone(it) }
        22 -> (data as AppEvent.User.OpenMap)
            .run { OpenMap(location, navigate) }
        23 -> Unit
        24 -> (data as CoursesBookingLink)
            .url
            .let { ContractEntry(it) }
        25 -> true
        26 -> ((data as ContractEntry<*>)
            .value as String)
            .let { OpenBrowser(it) }
        28 -> (data as AppEvent.System.NewFirebaseToken)
            .token
            .let { ValueHolder(it) }
        else -> (data as ValueHolder<*>)
            .value == null
    }
}
