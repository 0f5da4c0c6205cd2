/*
 * Converts one value into another, with the integer kind choosing the conversion. Kinds 0 to 20
 * hand the input to named result helpers, and kinds 21 to 25 translate between activity filters,
 * club ids and app events. The remaining kinds check a list for emptiness, reduce a response or
 * signal to Unit, or pull an account id out of a ValueHolder. Each branch casts its input to the
 * shape it expects and throws ClassCastException otherwise.
 */
package app.data.mappers

import activities.ActivitiesFilterRequest
import activities.ActivityTypeItem
import activities.ActivityTypeList
import app.support.ValueHolder
import clubs.ClubItem
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.ActivityType
import com.talsatro.perfectgym.data.BookTorreRexResponse
import com.talsatro.perfectgym.data.CancelTorreRexResponse
import com.talsatro.perfectgym.data.RemoteAccountDetails
import com.talsatro.perfectgym.data.repo.fetchers.mapClubsFetchResults
import com.talsatro.perfectgym.data.repo.fetchers.mapCompanyDataFetchResults
import com.talsatro.perfectgym.data.repo.fetchers.mapDashboardFetchResults
import com.talsatro.perfectgym.data.repo.fetchers.mapDefaultNoMembershipError
import com.talsatro.perfectgym.data.repo.fetchers.mapDigitalMembershipCardFetchResults
import com.talsatro.perfectgym.data.repo.fetchers.mapFullRemoteAccountContractsFetchResults
import com.talsatro.perfectgym.data.repo.fetchers.mapGoalsFetchResults
import com.talsatro.perfectgym.data.repo.fetchers.mapLoginResultsToUnit
import com.talsatro.perfectgym.data.repo.fetchers.mapMembershipResultsToUnit
import com.talsatro.perfectgym.data.repo.fetchers.mapNoMembershipList
import com.talsatro.perfectgym.data.repo.fetchers.mapNoMembershipResultsToUnit
import com.talsatro.perfectgym.data.repo.fetchers.mapPerfectScoreResultsToUnit
import com.talsatro.perfectgym.data.repo.fetchers.mapProductsFetchResults
import com.talsatro.perfectgym.data.repo.fetchers.mapPtFetchResults
import com.talsatro.perfectgym.data.repo.fetchers.mapPushNotificationResult
import com.talsatro.perfectgym.data.repo.fetchers.mapReferralsFetchResults
import com.talsatro.perfectgym.data.repo.fetchers.mapRemoteAccountsResult
import com.talsatro.perfectgym.data.repo.fetchers.mapTrackingServicesFetchResults
import com.talsatro.perfectgym.data.repo.fetchers.mapTrainersFetchResults
import com.talsatro.perfectgym.data.repo.fetchers.toBookPtResult
import com.talsatro.perfectgym.data.repo.fetchers.toCancelPtResult
import common.ActionSignal
import requests.RequestResponse
import requests.RequestResult
import trainers.ClubIdHolder

// Several single-argument lambdas share this class; [kind] selects the one that runs.
class ResponseMapper(val kind: Int) : (Any?) -> Any? {
  /**
   * The generic casts, such as List<String>, cannot check element types at runtime, so a list with
   * other elements fails only when an element is used.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(input: Any?): Any? {
    // Input shape varies by kind: Array<Any> for most, List for 8 and 10, a response object for 12
    // and 13, and RequestResult for 16 and 18.
    return when (kind) {
      0 -> mapClubsFetchResults(input as Array<Any>)
      1 -> mapCompanyDataFetchResults(input as Array<Any>)
      2 -> mapDashboardFetchResults(input as Array<Any>)
      3 -> mapDigitalMembershipCardFetchResults(input as Array<Any>)
      4 -> mapFullRemoteAccountContractsFetchResults(input as Array<Any>)
      5 -> mapGoalsFetchResults(input as Array<Any>)
      6 -> mapLoginResultsToUnit(input as Array<Any>)
      7 -> mapMembershipResultsToUnit(input as Array<Any>)
      8 -> mapDefaultNoMembershipError(input as List<Any?>)
      9 -> mapNoMembershipResultsToUnit(input as Array<Any>)
      10 -> mapNoMembershipList(input as List<Any?>)
      11 -> mapPerfectScoreResultsToUnit(input as Array<Any>)
      12 -> toCancelPtResult(input as CancelTorreRexResponse)
      13 -> toBookPtResult(input as BookTorreRexResponse)
      14 -> mapPtFetchResults(input as Array<Any>)
      15 -> mapProductsFetchResults(input as Array<Any>)
      16 -> mapPushNotificationResult(input as RequestResult)
      17 -> mapReferralsFetchResults(input as Array<Any>)
      18 -> mapRemoteAccountsResult(input as RequestResult)
      19 -> mapTrackingServicesFetchResults(input as Array<Any>)
      20 -> mapTrainersFetchResults(input as Array<Any>)
      // Builds one item per ActivityType except CALORIES and STEPS, using the type's ordinal as
      // the item id, so ids keep gaps where excluded types sit.
      21 -> {
        // A null value means no filter is stored; an empty list is different, because any on an
        // empty list is false and every item comes out unselected.
        val selectedTypes = (input as ValueHolder<*>).value as List<String>?
        ActivityTypeList(
          ActivityType.entries
            .filter { type -> type !in listOf(ActivityType.CALORIES, ActivityType.STEPS) }
            .map { type ->
              // Without a stored filter every type counts as selected.
              ActivityTypeItem(
                type.ordinal.toLong(),
                type,
                selectedTypes == null || selectedTypes.any { it == type.value }
              )
            }
        )
      }
      // Turns a filter request into the event carrying its selected types.
      22 -> AppEvent.User.Activities.SelectActivityTypes((input as ActivitiesFilterRequest).types)
      // Unwraps the club id, the reverse of kind 25.
      23 -> (input as ClubIdHolder).clubId
      // Fails unless the input is a boxed Long, such as the output of kind 23.
      24 -> AppEvent.User.Trainers.ChooseClub(input as Long)
      // Keeps only the club's id from the ClubItem.
      25 -> ClubIdHolder((input as ClubItem).id)
      // Returns a Boolean, which is what ResponseFunction.test requires from its mapper.
      26 -> (input as List<*>).isNotEmpty()
      // The cast is kept only as a type check that throws on other input; the value itself is
      // reduced to Unit.
      27 -> {
        input as RequestResponse
        Unit
      }
      // Same as kind 27, but it checks for an ActionSignal.
      28 -> {
        input as ActionSignal
        Unit
      }
      else -> {
        // Reached by any kind outside 0 to 28; a null account gives ValueHolder(null) instead of
        // throwing.
        val account = (input as ValueHolder<*>).value as RemoteAccountDetails?
        ValueHolder(account?.id)
      }
    }
  }
}
