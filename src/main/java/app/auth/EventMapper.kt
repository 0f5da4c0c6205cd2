/*
 * Acts as one function object that turns an input value into an event or a derived value, and the
 * constructor index picks which conversion runs on every call. Each branch first casts the input
 * to the type it expects, so an input of the wrong type throws ClassCastException. Some branches
 * use the input only as a trigger and return a fixed event, while others build login,
 * registration, class rating, company selection, refresh or navigation events from the data they
 * receive.
 */
package app.auth

import android.view.inputmethod.EditorInfo

import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.Company
import com.talsatro.perfectgym.data.DbCompany
import com.talsatro.perfectgym.data.RemoteAccountDetails

import app.functions2.ContractRefreshTarget
import app.refresh.EventSubjectSource
import app.functions2.FullRemoteAccountContracts


import app.support.ScreenActivityMap
import app.support.ValueHolder




import app.userflow.CheckWhyNoMembershipSource
import app.userflow.DefaultScreenSource
import app.userflow.FindMembershipSource
import app.mapping2.CompanySelected as ItemMapperRequest
import app.userflow.OpenEmailClientSource
import app.userflow.RefreshSource
import app.userflow.ResendSource
import app.userflow.ScreenSource

import com.talsatro.perfectgym.data.ClassRating
import com.talsatro.perfectgym.data.DbClassesVisit
import app.refresh.Callback
import app.quanovio.ClassTagMapper
import app.classes.rating.RateClassCombiner
import app.classes.rating.RateClassMapper
import app.classes.rating.RateClassRequest
import java.time.ZonedDateTime
import io.reactivex.Observable


// Mapping functions of several screens, chosen by index.
@Suppress("unused", "RemoveExplicitTypeArguments", "UNCHECKED_CAST", "RemoveRedundantQualifierName")
class EventMapper(private val `$id`:Int) : (Any) -> Any {
  /**
   * The index is fixed at construction, so an instance always performs the same conversion; an
   * index with no branch, such as 4, 5 or 6, throws IllegalArgumentException on its first call.
   */
  override fun invoke(value:Any):Any = when (`$id` ) {
    0 -> {
      value as SkipClicked
      AppEvent.User.Auth.SkipTwoFactorSetup
    }
    // True only for the done action: IME_ACTION_DONE gives true and IME_ACTION_NEXT gives false.
    1 -> ((value as Int) == EditorInfo.IME_ACTION_DONE)
    2 -> {
      value as Int
      Unit
    }
    3 -> {
      value as Unit
      SkipClicked
    }
    7 -> (value as RateClassRequest).let { AppEvent.User.Classes.RateClass(it.id, it.rating) }
    8 -> (value as AppEvent.User.Classes.RateClass).id
    9 -> (value as Set<*>).toList()
    // Every visit starts with a rating of 0. startDate must parse as a zoned date-time, or the
    // whole call throws. The result is ordered newest first.
    10 -> (value as List<DbClassesVisit>).map { visit ->
      ClassRating(
        visit.id,
        ClassTagMapper.fromValue(visit.classTagType),
        visit.className,
        ZonedDateTime.parse(visit.startDate).toInstant(),
        visit.clubName,
        0,
      )
    }.sortedByDescending { it.startDate }
    11 -> AppEvent.User.Classes.DismissRating((value as RateClassMapper).id)
    12 -> {
      value as RateClassCombiner
      AppEvent.User.Refresh(Callback)
    }
    13 -> (value as Set<*>).toList()
    14 -> {
      value as Unit
      RateClassCombiner
    }
    // Duplicate ids collapse into one entry of the set.
    15 -> (value as List<DbCompany>).map { it.id }.toSet()
    16 -> {
      val pair = value as Pair<*, *>
      // The first element must be a String. A null held value becomes an empty string, so the
      // event never carries null text.
      AppEvent.User.Auth.Login(pair.first as String, (pair.second as ValueHolder<*>).value as String? ?: "")
    }
    17 -> {
      val pair = value as Pair<*, *>
      // Only the last two arguments come from the pair; the first two are always empty strings.
      AppEvent.User.Auth.Register("", "", pair.first as String, (pair.second as ValueHolder<*>).value as String? ?: "")
    }
    18 -> {
      value as OpenEmailClientSource
      AppEvent.System.OpenEmailClient
    }
    19 -> {
      value as ResendSource
      AppEvent.User.Auth.ResendConfirmationLink
    }
    20 -> {
      value as ScreenSource
      AppEvent.User.ChooseScreen(Screen.MAP, false, true)
    }
    21 -> (value as List<RemoteAccountDetails>).map { Company(it.id, it.companyName, it.companyPhotoUrl) }
    // An empty list gives a holder of null rather than throwing.
    22 -> ValueHolder((value as List<Company>).firstOrNull()?.id)
    23 -> (value as ItemMapperRequest).companyId
    24 -> AppEvent.User.Account.SelectRemoteAccount(value as Long)
    25 -> {
      value as RefreshSource
      // Emits three refresh events in this order: event subject, full remote account contracts,
      // then contract refresh target.
      Observable.just(
        AppEvent.User.Refresh(EventSubjectSource),
        AppEvent.User.Refresh(FullRemoteAccountContracts.instance),
        AppEvent.User.Refresh(ContractRefreshTarget),
      )
    }
    26 -> {
      value as FindMembershipSource
      AppEvent.User.ChooseScreen(Screen.FIND_MEMBERSHIP_COMPANIES)
    }
    27 -> {
      value as CheckWhyNoMembershipSource
      AppEvent.User.Account.CheckWhyNoMembershipFound
    }
    28 -> {
      value as DefaultScreenSource
      AppEvent.User.ChooseScreen(ScreenActivityMap.defaultScreen)
    }
    else -> throw IllegalArgumentException("EventMapper kind ${`$id`} is not in the build")
  }
  
}
