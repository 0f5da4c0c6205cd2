/*
 * Adapts one wrapped Invokable to l_2 and m_2, answering test with a Boolean and apply with a
 * mapped value. The kind number picks which concrete function type the invokable is cast to, and
 * whether its result is returned after a type cast or replaced by a fixed event object. A kind
 * paired with the wrong function or result type fails at run time with ClassCastException.
 */
package app.clubs.details

import app.findmembership.CompanySelectMapper
import app.mapping2.AccountConfirmationFailed
import app.mapping2.AccountConfirmed
import app.mapping2.CompanySelected
import app.mapping2.ConfirmAccountClosed
import app.mapping2.Dismiss
import app.mapping2.MembershipNotFoundClose
import app.mapping2.MembershipNotFoundRetry
import app.mapping2.OneMembershipConfirmed
import app.mapping2.ResendConfirmation
import app.onboarding.ActionMapper
import app.settings.SettingsAction
import app.support.ValueHolder
import app.ui.mapping.ClickMapper
import com.talsatro.perfectgym.api.DispatchingFunction
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.Location
import com.talsatro.perfectgym.membership.views.ConfirmAccountView
import com.talsatro.perfectgym.membership.views.MembershipNotFoundView
import com.talsatro.perfectgym.membership.views.MultipleMembershipsFoundView
import com.talsatro.perfectgym.membership.views.OneMembershipFoundView
import functions.Invokable
import vg.l_2
import vg.m_2

// The kind selects which wrapped function is invoked and how its result is mapped
class EventMapper(val function: Invokable, val kind: Int) : l_2<Any, Any>, m_2<Any> {
    /**
     * Kind 3 treats the function as an ActionMapper; every other kind treats it as a ClickMapper.
     * Either way the result must be a Boolean.
     */
    override fun test(value: Any): Boolean {
        when (kind) {
            3 -> return (function as ActionMapper).invoke(value) as Boolean
        }
        return (function as ClickMapper).invoke(value) as Boolean
    }

    /**
     * Kinds 0 to 27 each have a branch except 3; kind 3 and any number outside that range fall
     * through to the ClickMapper branch at the end.
     */
    override fun apply(value: Any): Any {
        when (kind) {
            // For kinds 0–11 and 14, the function's own result is returned and only checked by a
            // cast; e.g. kind 2 must yield a Location, and kinds 1, 7 and 8 a ValueHolder.
            0 -> return (function as ActionMapper).invoke(value) as AppEvent.User.DialPhone
            1 -> return (function as ActionMapper).invoke(value) as ValueHolder
            2 -> return (function as ActionMapper).invoke(value) as Location
            4 -> return (function as ActionMapper).invoke(value) as AppEvent.User.OpenMap
            5 -> return (function as ActionMapper).invoke(value) as Boolean
            6 -> return (function as ActionMapper).invoke(value) as Boolean
            7 -> return (function as ActionMapper).invoke(value) as ValueHolder
            8 -> return (function as ActionMapper).invoke(value) as ValueHolder
            9 -> return (function as ActionMapper).invoke(value) as AppEvent.User.Clubs
            10 -> return (function as ActionMapper).invoke(value) as AppEvent.User.Clubs.ChoosePhoto
            11 -> return (function as ActionMapper).invoke(value) as AppEvent.User.Classes.ChooseClubClasses
            // Kinds 12, 15–23 and 25 call the function only for its side effects and discard its
            // result, returning a fixed object such as RefreshEvent here.
            12 -> {
                (function as ActionMapper).invoke(value)
                return RefreshEvent
            }
            // Kind 13 is the only kind that expects a DispatchingFunction; its result must be this
            // package's ChoosePhoto action.
            13 -> return (function as DispatchingFunction).invoke(value) as ChoosePhoto
            14 -> return (function as ActionMapper).invoke(value) as AppEvent.User.ChooseScreen
            15 -> {
                (function as ActionMapper).invoke(value)
                return ScreenEvent
            }
            16 -> {
                val ConfirmAccountViewdefaultvalue = ConfirmAccountView.DEFAULT_VALUE
                (function as ActionMapper).invoke(value)
                return AccountConfirmed
            }
            17 -> {
                val ConfirmAccountViewdefaultvalue = ConfirmAccountView.DEFAULT_VALUE
                (function as ActionMapper).invoke(value)
                return AccountConfirmationFailed
            }
            18 -> {
                val ConfirmAccountViewdefaultvalue = ConfirmAccountView.DEFAULT_VALUE
                (function as ActionMapper).invoke(value)
                return ResendConfirmation
            }
            19 -> {
                val ConfirmAccountViewdefaultvalue = ConfirmAccountView.DEFAULT_VALUE
                (function as ActionMapper).invoke(value)
                return ConfirmAccountClosed
            }
            20 -> {
                val MembershipNotFoundViewdefaultvalue = MembershipNotFoundView.DEFAULT_VALUE
                (function as ActionMapper).invoke(value)
                return Dismiss
            }
            21 -> {
                val MembershipNotFoundViewdefaultvalue = MembershipNotFoundView.DEFAULT_VALUE
                (function as ClickMapper).invoke(value)
                return MembershipNotFoundRetry
            }
            22 -> {
                val MembershipNotFoundViewdefaultvalue = MembershipNotFoundView.DEFAULT_VALUE
                (function as ClickMapper).invoke(value)
                return MembershipNotFoundClose
            }
            23 -> {
                val MultipleMembershipsFoundViewdefaultvalue = MultipleMembershipsFoundView.DEFAULT_VALUE
                (function as ClickMapper).invoke(value)
                return Dismiss
            }
            // Kind 24 is the only kind that needs a CompanySelectMapper; its result must be a
            // CompanySelected.
            24 -> return (function as CompanySelectMapper).invoke(value) as CompanySelected
            25 -> {
                val OneMembershipFoundViewdefaultvalue = OneMembershipFoundView.DEFAULT_VALUE
                (function as ClickMapper).invoke(value)
                return OneMembershipConfirmed
            }
            // Kinds 26 and 27 use a ClickMapper but, unlike 21–23 and 25, return its result after
            // a cast.
            26 -> return (function as ClickMapper).invoke(value) as AppEvent.User.ChooseScreen
            27 -> return (function as ClickMapper).invoke(value) as SettingsAction
        }
        // The fallback for unmatched kinds, including 3, expects the ClickMapper to yield an
        // UpdateUnits event.
        return (function as ClickMapper).invoke(value) as AppEvent.User.Settings.UpdateUnits
    }

}
