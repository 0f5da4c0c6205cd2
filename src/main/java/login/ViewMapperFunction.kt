/*
 * Maps one value to another according to an integer kind fixed at construction. Most kinds turn an
 * action into an event constant or null, several construct an object from a View, and one always
 * throws. The class extends FunctionReferenceImpl and is also a one-argument function, so an
 * instance can be passed wherever (Any?) -> Any? is expected. invoke casts the argument to the
 * type its kind expects, and the View-based kinds also cast the bound receiver. A mismatched
 * argument or receiver is therefore only detected when invoke runs.
 */
package login

import app.support.ChangeFavouriteFilterSettings
import app.support.CheckWhyNoMembershipFound
import app.support.ChooseClubDetailsAction
import app.support.ChooseMap
import app.support.ClassSignupBooking
import app.support.ClassSignupCancelling
import app.support.ClassSignupStartBooking
import app.support.ClassSignupStartCancelling
import app.support.ClubItemClickedEvent
import app.support.ClubsChooseFilterEvent
import analytics.CodeProvided
import analytics.EventMapper
import app.support.FilterCheckAllClubsClickEvent
import app.support.FilterChooseClubEvent
import app.support.FilterUncheckAllClubsClickEvent
import app.support.FindMembershipChangeQuery
import app.support.FindMembershipChooseCompany
import app.support.FindMembershipConfirmEmailContinue
import app.support.FindMembershipConfirmEmailOpenEmailApp
import app.support.FindMembershipConfirmEmailRefresh
import app.support.FindMembershipConfirmEmailResendActivationLink
import app.support.FindMembershipConfirmEmailSkip
import app.support.FindMembershipEmailProvided
import app.support.MembershipBack
import app.support.MembershipDiscoverAsAGuest
import app.support.MembershipRefresh
import app.support.MembershipResendActivationLink
import app.support.MembershipSelectMembershipAction
import app.support.MembershipStartNowAction
import app.support.MembershipTryNewEmailAction
import app.support.OpenEmailApp
import app.support.ParticipantsRefreshEvent
import app.support.ParticipantsShowInstagramProfileEvent
import app.support.PasswordBackEvent
import app.support.PasswordForgotten
import analytics.PasswordProvidedEvent
import app.support.PasswordResetBackToLogin
import app.support.PasswordResetOpenEmailApp
import app.support.PasswordResetRequest
import app.support.PasswordResetResendLinkRequest
import app.support.PerfectScoreCheckAwards
import app.support.ProductsChangeQuery
import app.support.ProductsDismissPayment
import app.support.ProductsGeneratePaymentLinkAction
import app.support.ProductsPaymentProcessedAction
import app.support.ProductsRefreshAction
import app.support.ProductsRetryPaymentAction
import app.support.ReferralsGenerateReferral
import app.support.ReferralsPrizeClick
import app.support.ReferralsRefresh
import app.support.RefreshClubs
import app.support.RefreshPerfectScoreAction
import app.support.SelectClubForProducts
import app.support.ShowPerfectScoreExplanation
import app.support.SkipClicked
import android.view.View
import app.booking.SignUpItem
import app.booking.StartBooking
import app.booking.StartCancelling
import classsignup.BeginBooking
import classsignup.BeginCancelling
import classsignup.ClassSignupAction
import classsignup.CloseSignup
import classsignup.ConfirmSignup
import classsignup.DismissSignupError
import classsignup.RetrySignup
import classsignup.ShowClassDetails
import clubchoice.ChooseClub
import quasarel.ApplyFilter
import quasarel.CheckAllClubs
import quasarel.QuasaRelAction
import quasarel.ClubItemViewHolder
import quasarel.ExpandSection
import quasarel.FavouriteAdded
import quasarel.FavouriteRemoved
import quasarel.FavouritesFilterChanged
import quasarel.SearchClubs
import quasarel.ToggleClub
import quasarel.UncheckAllClubs
import clubs.ChooseFilter
import clubs.ClubViewHolder
import clubs.ClubsAction
import clubs.OpenClubDetails
import clubs.ReloadClubs
import clubs.ShowMap
import com.talsatro.perfectgym.classes.details.participants.ParticipantsIcons
import com.talsatro.perfectgym.classes.filter.NorsaLiaSection
import com.talsatro.perfectgym.classes.rating.RateClassList
import com.talsatro.perfectgym.clubs.ClubListView
import companies.ChangeCompanyQuery
import companies.ChooseCompany
import companies.CompanyList
import companies.CompanySearchAction
import app.findmembership.CompanyViewHolder
import confirmemail.ConfirmEmailAction
import confirmemail.ContinueAfterConfirmation
import confirmemail.OpenEmailInbox
import confirmemail.RefreshConfirmation
import confirmemail.ResendConfirmation
import confirmemail.SkipConfirmation
import findmembership.EmailProvided
import forgotpassword.ResetPasswordRequested
import kotlin.jvm.internal.FunctionReferenceImpl
import lists.ItemList
import lists.ItemViewHolder
import membership.BackFromMembership
import membership.DiscoverAsGuest
import membership.MembershipAction
import membership.OpenEmailClient
import membership.RefreshMemberships
import membership.ResendActivationLink
import membership.ResendActivationLinkAgain
import membership.ResendActivationLinkFromDialog
import membership.SelectMembership
import membership.StartNow
import membership.TryNewEmail
import membership.WhyNoMembership
import classes.participants.ParticipantPhotoViewHolder
import participants.ParticipantsAction
import participants.ParticipantsViewHolder
import participants.RefreshParticipants
import classes.participants.RestOfItemsViewHolder
import classes.participants.ShowInstagramProfile
import passwordreset.BackToLogin
import passwordreset.OpenMailbox
import passwordreset.PasswordResetAction
import passwordreset.ResendLink
import perfectscore.CheckAwards
import perfectscore.ClosePerfectScore
import perfectscore.HideScoreDetails
import perfectscore.PerfectScoreAction
import perfectscore.ReloadScore
import perfectscore.ShowExplanation
import perfectscore.ShowScoreDetails
import products.ChangeQuery
import products.CloseProducts
import app.products.DismissPayment
import products.GeneratePaymentLink
import products.PaymentProcessed
import products.ProductsAction
import products.ProductsShown
import products.RefreshProducts
import app.products.RetryPayment
import products.SelectClub
import products.SelectProduct
import app.products.SelectTab
import rating.RateClassViewHolder
import rating.RatingHeaderViewHolder
import referrals.ClickPrize
import referrals.GenerateReferral
import referrals.ReferralsAction
import referrals.RefreshReferrals
import tracking.TrackedAction
import app.auth.CodeProvidedAction
import twofactor.SkipTwoFactor
import twofactor.SubmitCode
import app.auth.TwoFactorAction

/**
 * One function reference class for many mappers; [kind] selects the mapping.
 */
class ViewMapperFunction(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        @JvmField val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {

    /**
     * Dispatch depends on kind alone, and p0 is checked only by the cast in the chosen branch. A
     * null or wrongly typed argument throws instead of returning null. Any kind outside 0 to 28,
     * including negative values, falls to the else branch.
     */
    override fun invoke(p0: Any?): Any? = when (kind) {
        // None of the inner when expressions has an else, so each must cover every subtype of its
        // cast type. Adding a subtype to ListItem, or to any other type cast here, requires a new
        // branch. Object cases match by equality, and class cases match with is.
        0 -> when (p0 as ListItem) {
            is PasswordProvided -> PasswordProvidedEvent
            ForgotPasswordClicked -> PasswordForgotten
            BackClicked -> PasswordBackEvent
        }
        1 -> when (p0 as PerfectScoreAction) {
            ShowExplanation -> ShowPerfectScoreExplanation
            // Both detail toggles and ClosePerfectScore yield null, so users of kind 1 must accept
            // a null result.
            ShowScoreDetails, HideScoreDetails -> null
            ReloadScore -> RefreshPerfectScoreAction
            ClosePerfectScore -> null
            CheckAwards -> PerfectScoreCheckAwards
        }
        // Kinds 2 and 3 behave identically: both cast to TrackedAction and delegate to
        // EventMapper.toEvent.
        2 -> EventMapper.toEvent(p0 as TrackedAction)
        3 -> EventMapper.toEvent(p0 as TrackedAction)
        // Kinds 4 and 9 are identical. The cast only checks the type, the value is discarded, and
        // every ResetPasswordRequested yields the same PasswordResetRequest.
        4 -> {
            p0 as ResetPasswordRequested
            PasswordResetRequest
        }
        5 -> when (p0 as ParticipantsAction) {
            RefreshParticipants -> ParticipantsRefreshEvent
            is ShowInstagramProfile -> ParticipantsShowInstagramProfileEvent
        }
        // Kinds 6, 12, 16, 18, 22 and 27 also cast the bound receiver. The instance must therefore
        // be built with a receiver of the matching type, ParticipantsIcons in this case. Kinds 7,
        // 8 and 17 ignore the receiver.
        6 -> {
            val view = p0 as View
            ParticipantsViewHolder(receiver as ParticipantsIcons, view)
        }
        7 -> ParticipantPhotoViewHolder(p0 as View)
        8 -> RestOfItemsViewHolder(p0 as View)
        9 -> {
            p0 as ResetPasswordRequested
            PasswordResetRequest
        }
        // Seven ProductsAction cases map to distinct results. SelectTab, CloseProducts,
        // SelectProduct and ProductsShown all give null.
        10 -> when (p0 as ProductsAction) {
            SelectClub -> SelectClubForProducts
            RefreshProducts -> ProductsRefreshAction
            PaymentProcessed -> ProductsPaymentProcessedAction
            is GeneratePaymentLink -> ProductsGeneratePaymentLinkAction
            is RetryPayment -> ProductsRetryPaymentAction
            is DismissPayment -> ProductsDismissPayment
            is SelectTab, CloseProducts, is SelectProduct -> null
            is ChangeQuery -> ProductsChangeQuery
            ProductsShown -> null
        }
        // Three favourite-related cases collapse to ChangeFavouriteFilterSettings, so the result
        // cannot tell them apart. ApplyFilter, SearchClubs and ExpandSection give null.
        11 -> when (p0 as QuasaRelAction) {
            CheckAllClubs -> FilterCheckAllClubsClickEvent
            UncheckAllClubs -> FilterUncheckAllClubsClickEvent
            is FavouritesFilterChanged -> ChangeFavouriteFilterSettings
            is FavouriteAdded -> ChangeFavouriteFilterSettings
            is FavouriteRemoved -> ChangeFavouriteFilterSettings
            is ToggleClub -> ClubItemClickedEvent
            ApplyFilter, is SearchClubs, is ExpandSection -> null
        }
        12 -> {
            val view = p0 as View
            ClubItemViewHolder(receiver as NorsaLiaSection, view)
        }
        13 -> when (p0 as PasswordResetAction) {
            ResendLink -> PasswordResetResendLinkRequest
            OpenMailbox -> PasswordResetOpenEmailApp
            BackToLogin -> PasswordResetBackToLogin
        }
        // Kinds 14 and 15 can both produce CodeProvided: kind 14 for any CodeProvidedAction, and
        // kind 15 only for SubmitCode.
        14 -> {
            p0 as CodeProvidedAction
            CodeProvided
        }
        15 -> when (p0 as TwoFactorAction) {
            is SubmitCode -> CodeProvided
            is SkipTwoFactor -> SkipClicked
        }
        16 -> {
            val view = p0 as View
            ItemViewHolder(receiver as ItemList, view)
        }
        17 -> RatingHeaderViewHolder(p0 as View)
        18 -> {
            val view = p0 as View
            RateClassViewHolder(receiver as RateClassList, view)
        }
        // Three resend variants share MembershipResendActivationLink. Each remaining
        // MembershipAction case has its own result, and none gives null.
        19 -> when (p0 as MembershipAction) {
            TryNewEmail -> MembershipTryNewEmailAction
            BackFromMembership -> MembershipBack
            DiscoverAsGuest -> MembershipDiscoverAsAGuest
            ResendActivationLink -> MembershipResendActivationLink
            ResendActivationLinkAgain -> MembershipResendActivationLink
            ResendActivationLinkFromDialog -> MembershipResendActivationLink
            StartNow -> MembershipStartNowAction
            is SelectMembership -> MembershipSelectMembershipAction
            RefreshMemberships -> MembershipRefresh
            OpenEmailClient -> OpenEmailApp
            WhyNoMembership -> CheckWhyNoMembershipFound
        }
        // As with kinds 4, 9 and 14, the argument is cast and then discarded, so every ChooseClub
        // yields the same FilterChooseClubEvent.
        20 -> {
            p0 as ChooseClub
            FilterChooseClubEvent
        }
        21 -> when (p0 as CompanySearchAction) {
            is ChooseCompany -> FindMembershipChooseCompany
            is ChangeCompanyQuery -> FindMembershipChangeQuery
        }
        22 -> {
            val view = p0 as View
            CompanyViewHolder(receiver as CompanyList, view)
        }
        // Every ReferralsAction case has a result. ClickPrize is matched by type, so all its
        // instances map to the one ReferralsPrizeClick.
        23 -> when (p0 as ReferralsAction) {
            RefreshReferrals -> ReferralsRefresh
            GenerateReferral -> ReferralsGenerateReferral
            is ClickPrize -> ReferralsPrizeClick
        }
        // ConfirmSignup resolves by the action it wraps. A wrapped StartBooking gives
        // ClassSignupBooking, StartCancelling gives ClassSignupCancelling, and SignUpItem gives
        // null. The four plain actions in the last branch also give null.
        24 -> when (val action = p0 as ClassSignupAction) {
            is BeginBooking -> ClassSignupStartBooking
            is BeginCancelling -> ClassSignupStartCancelling
            is ConfirmSignup -> when (action.action) {
                is SignUpItem -> null
                is StartBooking -> ClassSignupBooking
                is StartCancelling -> ClassSignupCancelling
            }
            CloseSignup, DismissSignupError, ShowClassDetails, RetrySignup -> null
        }
        // Each of the five ConfirmEmailAction cases maps to its own result, and none yields null.
        25 -> when (p0 as ConfirmEmailAction) {
            SkipConfirmation -> FindMembershipConfirmEmailSkip
            OpenEmailInbox -> FindMembershipConfirmEmailOpenEmailApp
            ResendConfirmation -> FindMembershipConfirmEmailResendActivationLink
            RefreshConfirmation -> FindMembershipConfirmEmailRefresh
            ContinueAfterConfirmation -> FindMembershipConfirmEmailContinue
        }
        // Kind 26 never returns normally. A null argument surfaces as a NullPointerException with
        // the message p0, and anything else as a ClassCastException without a message.
        26 -> {
            // no instance of the mapped type exists, so every argument fails the cast
            if (p0 == null) {
                throw NullPointerException("p0")
            }
            throw ClassCastException()
        }
        // Like the other receiver-based kinds, this one fails at invoke time unless the bound
        // receiver is a ClubListView.
        27 -> {
            val view = p0 as View
            ClubViewHolder(receiver as ClubListView, view)
        }
        // All four ClubsAction cases map to non-null results. OpenClubDetails matches by type, so
        // every instance gives ChooseClubDetailsAction.
        28 -> when (p0 as ClubsAction) {
            ShowMap -> ChooseMap
            ChooseFilter -> ClubsChooseFilterEvent
            ReloadClubs -> RefreshClubs
            is OpenClubDetails -> ChooseClubDetailsAction
        }
        else -> {
            // This branch catches every unmatched kind. A wrong kind number therefore fails here
            // with a cast error unless p0 happens to be an EmailProvided, which returns
            // FindMembershipEmailProvided.
            p0 as EmailProvided
            FindMembershipEmailProvided
        }
    }
}
