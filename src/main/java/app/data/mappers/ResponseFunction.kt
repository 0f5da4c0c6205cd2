/*
 * Routes one stream callback to one of many helpers, chosen by the integer kind. Both apply_2 and
 * test cast target to the type the branch needs, so a wrong kind and target pair fails with
 * ClassCastException. Several branches call a ResponseMapper and cast its result, so a
 * ResponseFunction kind must be paired with the mapper kind whose output matches. Because the two
 * numberings differ, ResponseFunction kind 22 expects an ActivityTypeList, which ResponseMapper
 * kind 21 builds.
 */
package app.data.mappers

import activities.ActivitiesFilterRequest
import activities.ActivityTypeList
import activities.ActivityTypeMapper
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.repo.fetchers.invokeBookPtFetch
import com.talsatro.perfectgym.data.repo.fetchers.invokeBookPtMapper
import com.talsatro.perfectgym.data.repo.fetchers.invokeCancelPtFetch
import com.talsatro.perfectgym.data.repo.fetchers.invokeCancelPtMapper
import com.talsatro.perfectgym.data.repo.fetchers.invokeClubsFetch
import com.talsatro.perfectgym.data.repo.fetchers.invokeCompanyDataFetch
import com.talsatro.perfectgym.data.repo.fetchers.invokeDashboardFetch
import com.talsatro.perfectgym.data.repo.fetchers.invokeDigitalMembershipCardFetch
import com.talsatro.perfectgym.data.repo.fetchers.invokeFullRemoteAccountContractsFetch
import com.talsatro.perfectgym.data.repo.fetchers.invokeGoalsFetch
import com.talsatro.perfectgym.data.repo.fetchers.invokeLoginResultMapper
import com.talsatro.perfectgym.data.repo.fetchers.invokeMembershipResultMapper
import com.talsatro.perfectgym.data.repo.fetchers.invokeNoMembershipResultMapper
import com.talsatro.perfectgym.data.repo.fetchers.invokePerfectScoreResultMapper
import com.talsatro.perfectgym.data.repo.fetchers.invokeProductsFetch
import com.talsatro.perfectgym.data.repo.fetchers.invokePtFetch
import com.talsatro.perfectgym.data.repo.fetchers.invokePushNotificationsFetch
import com.talsatro.perfectgym.data.repo.fetchers.invokeReferralsFetch
import com.talsatro.perfectgym.data.repo.fetchers.invokeRemoteAccountsFetch
import com.talsatro.perfectgym.data.repo.fetchers.invokeTrackingServicesFetch
import com.talsatro.perfectgym.data.repo.fetchers.invokeTrainersFetch
import com.talsatro.perfectgym.data.repo.fetchers.toCancelPtError
import com.talsatro.perfectgym.data.repo.fetchers.utils.BookingFetchers
import com.talsatro.perfectgym.db.dao.BookingInfoMapper
import com.talsatro.perfectgym.entitiesendpoint.requests.CancelTorreRexParams
import qg.s_2
import trainers.ClubIdHolder
import vg.l_2
import vg.m_2

// Several stream callbacks share this class; [kind] selects the one that runs on [target].
class ResponseFunction(val kind: Int, val target: Any?) : l_2<Any, Any>, m_2<Any> {
  /**
   * Casts input only in branch 11, to Throwable; every other branch passes input on unchanged and
   * relies on the helper or mapper to accept it.
   */
  override fun apply_2(input: Any): Any {
    return when (kind) {
      // Kinds 0 to 10, 13 and 15 to 21 pass the mapper and input to a matching helper; the result
      // is returned as the helper produced it.
      0 -> invokeClubsFetch(target as ResponseMapper, input)
      1 -> invokeCompanyDataFetch(target as ResponseMapper, input)
      2 -> invokeDashboardFetch(target as ResponseMapper, input)
      3 -> invokeDigitalMembershipCardFetch(target as ResponseMapper, input)
      4 -> invokeFullRemoteAccountContractsFetch(target as ResponseMapper, input)
      5 -> invokeGoalsFetch(target as ResponseMapper, input)
      6 -> invokeLoginResultMapper(target as ResponseMapper, input)
      7 -> invokeMembershipResultMapper(target as ResponseMapper, input)
      8 -> invokeNoMembershipResultMapper(target as ResponseMapper, input)
      9 -> invokePerfectScoreResultMapper(target as ResponseMapper, input)
      10 -> invokePtFetch(target as ResponseMapper, input)
      // Only this branch needs a CancelTorreRexParams target and an error as input, so it fits an
      // error-handling slot rather than a value slot.
      11 -> toCancelPtError(target as CancelTorreRexParams, input as Throwable)
      // Kinds 12 and 14 need a BookingFetchers target instead of a ResponseMapper.
      12 -> invokeBookPtFetch(target as BookingFetchers, input)
      13 -> invokeBookPtMapper(target as ResponseMapper, input)
      14 -> invokeCancelPtFetch(target as BookingFetchers, input)
      15 -> invokeCancelPtMapper(target as ResponseMapper, input)
      16 -> invokeProductsFetch(target as ResponseMapper, input)
      17 -> invokePushNotificationsFetch(target as ResponseMapper, input)
      18 -> invokeReferralsFetch(target as ResponseMapper, input)
      19 -> invokeRemoteAccountsFetch(target as ResponseMapper, input)
      20 -> invokeTrackingServicesFetch(target as ResponseMapper, input)
      21 -> invokeTrainersFetch(target as ResponseMapper, input)
      // Kinds 22 to 27 call the mapper directly and cast its output, for example to
      // ActivityTypeList as built by mapper kind 21.
      22 -> (target as ResponseMapper).invoke(input) as ActivityTypeList
      // Matches ResponseMapper kind 22, which wraps a filter request's types in this event.
      23 -> (target as ResponseMapper).invoke(input) as AppEvent.User.Activities.SelectActivityTypes
      // Only branch whose target is an ActivityTypeMapper.
      24 -> (target as ActivityTypeMapper).invoke(input) as ActivitiesFilterRequest
      // Matches ResponseMapper kind 23, which reads clubId out of a ClubIdHolder.
      25 -> (target as ResponseMapper).invoke(input) as Long
      // Matches ResponseMapper kind 24, which builds ChooseClub from a Long.
      26 -> (target as ResponseMapper).invoke(input) as AppEvent.User.Trainers.ChooseClub
      // Matches ResponseMapper kind 25; any kind outside 0 to 27, including negative values, falls
      // to the BookingInfoMapper branch below.
      27 -> (target as ResponseMapper).invoke(input) as ClubIdHolder
      else -> (target as BookingInfoMapper).invoke(input) as s_2
    }
  }

  /**
   * Ignores kind entirely; the target must be a ResponseMapper whose output is a Boolean, such as
   * kind 26.
   */
  override fun test(input: Any): Boolean {
    // With ResponseMapper kind 26, an empty list fails the test and any non-empty list passes.
    return (target as ResponseMapper).invoke(input) as Boolean
  }
}
