/*
 * Tests the sign-in, sign-up, membership-finding and welcome screens one at a time, each joined to
 * its own screen model as the app joins them, but over a hand-built app model. setUp builds an
 * AppModelOutput whose unused streams are silent and replaces the streams the tests drive with
 * relays. It wraps the output in a ScreenModelHolder whose input records every event into
 * sentToAppModel, and ProviderFactory.hubOf binds each screen's model to that holder. Tests push
 * values into the relays, tap views, let time pass with idle, and compare the recorded events.
 */
package com.talsatro.perfectgym.login

import android.view.inputmethod.EditorInfo
import android.app.Application
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.mapping.AppModelOutput
import app.mapping.AuthAppOutput
import app.mapping.ScreenModelHolder
import app.model.AppProviders
import app.model.EmailModelFunction
import app.model.TwoFactorCodeModelFunction
import app.model.NoPasswordModelFunction
import app.model.resetPasswordModelImpl
import app.model.resetPasswordSuccessModelImpl
import app.model.welcomeModelImpl
import app.model.FindMembershipCompaniesModelImpl
import app.mapping.CompaniesAppOutput
import app.mapping.AccountAppOutput
import app.model.findMembershipEmailModel
import app.model.registrationModelImpl
import com.talsatro.perfectgym.registration.RegistrationActivity
import app.model.FindMembershipConfirmEmailModelImpl
import app.refresh.AccountsRefreshTarget
import com.talsatro.perfectgym.data.RemoteAccountDetails
import com.talsatro.perfectgym.membership.find.confirm.FindMembershipConfirmEmailActivity
import app.model.requests.CodedFailure
import app.model.requests.ContractEntry
import com.talsatro.perfectgym.membership.find.email.FindMembershipEmailActivity
import android.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.talsatro.perfectgym.data.DbCompany
import com.talsatro.perfectgym.membership.find.companies.FindMembershipCompaniesActivity
import app.onlinejoin.ContractsLoaded
import app.onlinejoin.OnlineJoinViewS
import android.view.View
import com.talsatro.perfectgym.welcome.WelcomeActivity
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.login.resetPasswordSuccess.ResetPasswordSuccessActivity
import com.talsatro.perfectgym.login.resetPassword.ResetPasswordActivity
import com.talsatro.perfectgym.login.resetPasswordFacebook.ResetPasswordFacebookActivity
import com.talsatro.perfectgym.login.noPassword.NoPasswordActivity
import app.model.twoFactorSetupModelImpl
import com.talsatro.perfectgym.data.TwoFactorSecret
import com.talsatro.perfectgym.login.twofactor.TwoFactorSetupActivity
import android.widget.ImageView
import app.support.ValueHolder
import com.talsatro.perfectgym.login.twofactor.TwoFactorCodeActivity
import app.model.passwordModelImpl
import app.support.AnalyticsLogger
import app.support.ApplicationHolder
import app.support.BuyContractOutput
import app.support.Translator
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.login.email.EmailActivity
import com.talsatro.perfectgym.login.password.PasswordActivity
import inject.LazyProvider
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import support.ProviderFactory
import java.util.concurrent.TimeUnit
import app.functions2.ContractRefreshTarget
import app.functions2.FullRemoteAccountContracts
import app.model.membershipModel
import app.refresh.EventSubjectSource
import com.talsatro.perfectgym.data.DbAccount
import com.talsatro.perfectgym.membership.MembershipActivity

/**
 * The e-mail and password screens joined to their screen models as the Application joins them
 * (ProviderFactory.hubOf = BuyContractOutput over the app model's output); the app model's auth
 * streams are relays here, and the events the screens send to the app model are recorded.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@Suppress("UNCHECKED_CAST")
class LoginScreensTest {
    /**
     * Every event a screen sends, in order. Tests compare it whole, take part of it, or clear it
     * between steps.
     */
    private val sentToAppModel = mutableListOf<Any>()
    /**
     * A BehaviorRelay keeps its last value, so an address accepted before an activity is built
     * still reaches that activity.
     */
    private val providedEmailS = BehaviorRelay.create<String>()
    /**
     * A PublishRelay forwards only what arrives after subscription, so tests feed it once the
     * screen is up.
     */
    private val authErrorS = PublishRelay.create<String>()
    private val codeErrorS = PublishRelay.create<Any>()
    /**
     * Behavior-backed, so the secret can be set before the setup screen is built.
     */
    private val secretS = BehaviorRelay.create<Any>()
    /**
     * Fed only after taps, one result at a time, to drive the find-membership screen.
     */
    private val discoverResultS = PublishRelay.create<Any>()
    private val remoteAccountsS = PublishRelay.create<Any>()
    /**
     * The account and the memberships are behavior-backed, so a membership test can set them
     * before building the screen and change them later.
     */
    private val userAccountS = BehaviorRelay.create<Any>()
    private val allRemoteAccountsS = BehaviorRelay.create<Any>()

    /** Every stream the screens don't use stays silent. */
    private fun silent(type: Class<*>): Any? = when {
        // Streams never emit, so a screen bound to them shows nothing from them.
        Observable::class.java.isAssignableFrom(type) -> Observable.never<Any>()
        // The primitive boolean cannot hold null, so it gets false.
        type == Boolean::class.javaPrimitiveType -> false
        // Interfaces and the remaining primitives get null. Any other type is built through its
        // constructor with the most parameters, each parameter made silent the same way in turn,
        // so a class of streams comes out with every stream silent.
        type.isInterface || type.isPrimitive -> null
        else -> type.constructors.maxBy { it.parameterCount }.let { c -> c.newInstance(*c.parameterTypes.map { silent(it) }.toTypedArray()) }
    }

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppProviders.provideApplication = ApplicationHolder(app)
        AppProviders.provideTranslator = { Translator }
        AppProviders.analyticsLogger = { AnalyticsLogger(it) }
        // Starts from an all-silent AuthAppOutput, and copy replaces only the streams these
        // screens read. The casts fit the relays to the declared stream types.
        val auth = (silent(AuthAppOutput::class.java) as AuthAppOutput).copy(
            authInProgressS = Observable.just(false), providedEmailS = providedEmailS,
            authAccNotFoundS = authErrorS, emailErrorS = Observable.never(), twoFactorCodeErrorS = codeErrorS as Observable<Unit>,
            twoFactorSecretS = secretS as Observable<String>, twoFactorSkippableS = Observable.just(true as Any) as Observable<Unit>)
        // The whole output is built the same way. Auth also reports no Facebook log-in and an
        // empty token. The companies stream lists ids 2 then 1, with id 2 as the chosen one, and
        // the account streams are the relays that the membership tests feed.
        val output = (silent(AppModelOutput::class.java) as AppModelOutput).copy(
            auth = auth.copy(isFacebookLoginS = Observable.just(false), userTokenS = Observable.just(ValueHolder(null))), isBusyS = Observable.just(false), showOnlineJoinPopupS = Observable.never(),
            companies = CompaniesAppOutput(Observable.just(listOf(company(2, "Zen Fitness"), company(1, "Active Gym"))), Observable.never<Any>(), Observable.just(company(2, "Zen Fitness"))),
            account = (silent(AccountAppOutput::class.java) as AccountAppOutput).copy(discoverRemoteAccountInProgressS = Observable.just(false), discoverRemoteAccountResultS = discoverResultS,
                findMembershipProvidedEmailS = Observable.just("member@example.com"), activeRemoteAccountsS = remoteAccountsS,
                userAccountS = userAccountS, allRemoteAccountsS = allRemoteAccountsS),
            onlineJoin = OnlineJoinViewS(Observable.just(ContractsLoaded("https://join.example/")), Observable.just(true)))
        // The holder the screens talk to: getScreenModel hands them the fixed output, and
        // getEventS the input relay, whose subscriber appends each event to sentToAppModel.
        val appModel = object : ScreenModelHolder {
            val input = PublishRelay.create<Any>().also { it.subscribe { e -> sentToAppModel.add(e) } }
            override fun getScreenModel() = output
            // A new relay on each call, so nothing sent through it is recorded.
            override fun getEvents() = PublishRelay.create<Any>()
            override fun getEventS() = input
            override fun close() {}
        }
        // Each screen model is wrapped in a BuyContractOutput over this holder, so every hub made
        // below reads the fixed output and sends into input.
        ProviderFactory.hubOf = { BuyContractOutput(it, appModel) }
        AppProviders.eventHubLoginProvider = LazyProvider { ProviderFactory.hubOf(EmailModelFunction) }
        // Every screen a test builds must have its model registered here before the activity is
        // created.
        AppProviders.passwordModel = ProviderFactory.create(::passwordModelImpl)
        AppProviders.twoFactorCodeModel = ProviderFactory.create(TwoFactorCodeModelFunction)
        AppProviders.twoFactorSetupModel = ProviderFactory.create(::twoFactorSetupModelImpl)
        AppProviders.noPasswordModel = ProviderFactory.create(NoPasswordModelFunction)
        AppProviders.resetPasswordModel = ProviderFactory.create(::resetPasswordModelImpl)
        AppProviders.resetPasswordSuccessModel = ProviderFactory.create(::resetPasswordSuccessModelImpl)
        AppProviders.welcomeModel = ProviderFactory.create(::welcomeModelImpl)
        AppProviders.findMembershipCompaniesHub = ProviderFactory.create(FindMembershipCompaniesModelImpl)
        AppProviders.findMembershipEmailHub = ProviderFactory.create(::findMembershipEmailModel)
        AppProviders.registrationPresenter = LazyProvider { ProviderFactory.hubOf(::registrationModelImpl) }
        AppProviders.findMembershipConfirmEmailHub = ProviderFactory.create(FindMembershipConfirmEmailModelImpl)
        AppProviders.analyticsLoggerProvider = { AnalyticsLogger(it) }
        AppProviders.membershipModel = ProviderFactory.create(::membershipModel)
        AppProviders.provideConfig = { config.Config() }
        AppProviders.provideEventLogger = { AnalyticsLogger(it) }
    }

    /**
     * Sleeps first so that time-based work on other threads can pass, then idles the main looper
     * to apply what that work posted. The default is 600 ms.
     */
    private fun idle(millis: Long = 600) {
        Thread.sleep(TimeUnit.MILLISECONDS.toMillis(millis))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun malformedEmailIsRefusedByTheFormAndAValidOneGoesToTheAppModel() {
        val activity = Robolectric.buildActivity(EmailActivity::class.java).setup().get()
        val email = activity.requireViewById<TextView>(R.id.emailEditText)
        // An address with nothing after the at-sign, refused by the form itself.
        email.text = "member@"
        activity.requireViewById<Button>(R.id.continueButton).performClick()
        idle()
        // The error appears on the e-mail layout and no event is sent.
        assertEquals(activity.getString(R.string.android_registration_invalid_email),
            activity.requireViewById<TextInputLayout>(R.id.emailLayout).error)
        assertEquals(emptyList<Any>(), sentToAppModel)

        // A full address sends one EmailProvided event.
        email.text = "member@example.com"
        activity.requireViewById<Button>(R.id.continueButton).performClick()
        idle()
        assertEquals(listOf(AppEvent.User.Auth.EmailProvided("member@example.com")), sentToAppModel)
    }

    @Test
    fun passwordLogsInWithTheGivenEmailAndShowsAnAccountNotFound() {
        // Accepted before the screen is built; the BehaviorRelay replays it, so the e-mail field
        // is filled on opening.
        providedEmailS.accept("member@example.com")
        val activity = Robolectric.buildActivity(PasswordActivity::class.java).setup().get()
        idle()
        assertEquals("member@example.com", activity.requireViewById<TextView>(R.id.passwordEmailInput).text.toString())
        activity.requireViewById<TextView>(R.id.passwordEditText).text = "Member123!"
        activity.requireViewById<Button>(R.id.loginButton).performClick()
        idle()
        // The log-in carries the provided address and the typed password.
        assertEquals(listOf(AppEvent.User.Auth.Login("member@example.com", "Member123!")), sentToAppModel)

        // The error code from the app model is mapped to the account-not-found text on the
        // password layout.
        authErrorS.accept("AccountNotFound")
        idle()
        assertEquals(activity.getString(R.string.api_error_account_not_found), activity.requireViewById<TextInputLayout>(R.id.passwordLayout).error)
    }

    @Test
    fun twoFactorCodeIsCheckedThenSubmittedAndTheServersErrorShown() {
        val activity = Robolectric.buildActivity(TwoFactorCodeActivity::class.java).setup().get()
        val layout = activity.requireViewById<TextInputLayout>(R.id.twoFactorCodeLayout)
        // Confirming with no code typed gives the empty-code error and sends nothing.
        activity.requireViewById<Button>(R.id.twoFactorCodeConfirmButton).performClick()
        idle()
        assertEquals(activity.getString(R.string.android_two_factor_empty_code), layout.error)
        assertEquals(emptyList<Any>(), sentToAppModel)

        activity.requireViewById<TextView>(R.id.twoFactorCodeInput).text = "123456"
        activity.requireViewById<Button>(R.id.twoFactorCodeConfirmButton).performClick()
        idle()
        assertEquals(listOf(AppEvent.User.Auth.SubmitTwoFactorCode("123456")), sentToAppModel)

        // The code error carries its text in a ValueHolder, and the layout shows that text as
        // given.
        codeErrorS.accept(ValueHolder("Wrong code"))
        idle()
        assertEquals("Wrong code", layout.error)
    }

    @Test
    fun twoFactorSetupShowsTheSecretThenSubmitsTheCodeOrSkips() {
        // Set before the screen is built, so the key and its QR image are shown at once.
        secretS.accept(ValueHolder(TwoFactorSecret("JBFHX9CSUMMI2IFV", "otpauth://totp/PerfectGym?secret=JBFHX9CSUMMI2IFV")))
        val activity = Robolectric.buildActivity(TwoFactorSetupActivity::class.java).setup().get()
        idle()
        assertEquals("JBFHX9CSUMMI2IFV", activity.requireViewById<TextView>(R.id.twoFactorManualKey).text.toString())
        // A drawable is present only if the QR image was made from the secret's URI.
        assertEquals(true, activity.requireViewById<ImageView>(R.id.twoFactorQrCode).drawable != null)

        activity.requireViewById<TextView>(R.id.twoFactorCodeInput).text = "123456"
        activity.requireViewById<Button>(R.id.twoFactorConfirmButton).performClick()
        idle()
        // Both the confirm tap and the skip tap are sent, in tap order.
        activity.requireViewById<Button>(R.id.twoFactorSkipButton).performClick()
        idle()
        assertEquals(listOf(AppEvent.User.Auth.SubmitTwoFactorCode("123456"), AppEvent.User.Auth.SkipTwoFactorSetup), sentToAppModel)
    }

    @Test
    fun firstPasswordIsCheckedThenSignsUpWithTheGivenEmail() {
        providedEmailS.accept("new@example.com")
        val activity = Robolectric.buildActivity(NoPasswordActivity::class.java).setup().get()
        val password = activity.requireViewById<TextView>(R.id.passwordInput)
        // An empty password gives a field error and sends nothing.
        activity.requireViewById<Button>(R.id.registerButton).performClick()
        idle()
        assertEquals(activity.getString(R.string.android_registration_empty_password), password.error)
        assertEquals(emptyList<Any>(), sentToAppModel)

        password.text = "NewPass123!"
        activity.requireViewById<Button>(R.id.registerButton).performClick()
        idle()
        // Register carries empty first and last names, the provided address and the typed
        // password.
        assertEquals(listOf(AppEvent.User.Auth.Register("", "", "new@example.com", "NewPass123!")), sentToAppModel)
    }

    @Test
    fun resetPasswordChecksTheAddressThenAsksForTheLink() {
        val activity = Robolectric.buildActivity(ResetPasswordActivity::class.java).setup().get()
        val email = activity.requireViewById<TextView>(R.id.emailInput)
        email.text = "member@"
        // The malformed address is refused on the field itself and sends nothing.
        activity.requireViewById<Button>(R.id.submitButton).performClick()
        idle()
        assertEquals(activity.getString(R.string.android_registration_invalid_email), email.error)
        assertEquals(emptyList<Any>(), sentToAppModel)

        email.text = "member@example.com"
        activity.requireViewById<Button>(R.id.submitButton).performClick()
        idle()
        // A valid address asks for the reset link.
        assertEquals(listOf(AppEvent.User.Auth.ResetPassword("member@example.com")), sentToAppModel)
    }

    @Test
    fun resetPasswordOfAFacebookMemberAsksForTheLinkWhenTheKeyboardsDoneIsPressed() {
        val activity = Robolectric.buildActivity(ResetPasswordFacebookActivity::class.java).setup().get()
        assertEquals(activity.getString(R.string.android_reset_password_facebook_subtitle), activity.requireViewById<TextView>(R.id.resendPasswordSubtitle).text.toString())
        val email = activity.requireViewById<TextView>(R.id.resendPasswordEmail)
        email.text = "member@example.com"
        // The keyboard's done action alone sends the request; no button is tapped.
        email.onEditorAction(EditorInfo.IME_ACTION_DONE)
        idle()
        assertEquals(listOf(AppEvent.User.Auth.ResetPassword("member@example.com")), sentToAppModel)
    }

    @Test
    fun resetPasswordSuccessOpensTheMailAppOrGoesBackToSendTheLinkAgain() {
        val activity = Robolectric.buildActivity(ResetPasswordSuccessActivity::class.java).setup().get()
        // The open-mail tap sends a system event, and the resend link leads back to the reset
        // screen, one idle after each tap.
        activity.requireViewById<Button>(R.id.resetPasswordSuccessOpenMailApp).performClick()
        idle()
        activity.requireViewById<TextView>(R.id.resetPasswordSuccessResendLink).performClick()
        idle()
        assertEquals(listOf(AppEvent.System.OpenEmailClient, AppEvent.User.ChooseScreen(Screen.RESET_PASSWORD)), sentToAppModel)
    }

    @Test
    fun welcomeGoesToLogInOrJoinsOnlineWithTheLoadedAddress() {
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        idle()
        val joinOnline = activity.requireViewById<Button>(R.id.welcomeJoinOnlineButton)
        // Join online is shown because onlineJoin reports the contracts as loaded.
        assertEquals(View.VISIBLE, joinOnline.visibility)
        activity.requireViewById<Button>(R.id.welcomeGetStartedButton).performClick()
        idle()
        joinOnline.performClick()
        idle()
        // The join event carries the address loaded into onlineJoin.
        assertEquals(listOf(AppEvent.User.ChooseScreen(Screen.LOGIN), AppEvent.User.Auth.JoinOnline("https://join.example/")), sentToAppModel)
    }

    /**
     * Only the id and the name vary between the two companies; the other fields are fixed.
     */
    private fun company(id: Long, name: String) = DbCompany(id, 0, false, true, name, null, true)

    @Test
    fun findMembershipListsTheCompaniesByNameFiltersThemByTheQueryAndChoosesOne() {
        val activity = Robolectric.buildActivity(FindMembershipCompaniesActivity::class.java).setup().get()
        idle()
        val list = activity.requireViewById<RecyclerView>(R.id.recyclerView)
        // The output lists company 2 first, yet position 0 holds the company whose name sorts
        // first, so the list is ordered by name.
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("Active Gym", (list.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<TextView>(R.id.textView)).text.toString())

        // A lower-case query keeps a name that starts with a capital, so matching ignores case,
        // and the count drops to one.
        activity.requireViewById<SearchView>(R.id.searchView).setQuery("zen", false)
        idle()
        assertEquals(1, list.adapter!!.itemCount)
        // The view holder can be found and clicked only after layout.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        // The chosen company's id, 2, is sent.
        assertEquals(listOf(AppEvent.User.Account.ChooseMembershipCompany(2)), sentToAppModel)
    }

    @Test
    fun findMembershipEmailIsCheckedThenSearchedInTheChosenCompanyAndTheAnswerFollowed() {
        val activity = Robolectric.buildActivity(FindMembershipEmailActivity::class.java).setup().get()
        idle()
        // The name comes from the chosen-company stream, id 2.
        assertEquals("Zen Fitness", activity.requireViewById<TextView>(R.id.selectedCompanyName).text.toString())
        val email = activity.requireViewById<TextView>(R.id.emailEditText)
        val layout = activity.requireViewById<TextInputLayout>(R.id.emailLayout)
        email.text = "member@"
        activity.requireViewById<Button>(R.id.findMembershipFindMembershipButton).performClick()
        // Each tap on this screen is followed by a longer wait than the default 600 ms.
        idle(2100)
        assertEquals(activity.getString(R.string.android_registration_invalid_email), layout.error)
        assertEquals(emptyList<Any>(), sentToAppModel)

        email.text = "member@example.com"
        activity.requireViewById<Button>(R.id.findMembershipFindMembershipButton).performClick()
        idle(2100)
        // A coded failure shows its message on the e-mail field.
        discoverResultS.accept(CodedFailure("No membership with this e-mail"))
        idle()
        assertEquals("No membership with this e-mail", layout.error)
        // A found entry moves on to the confirm-e-mail screen. The discover request before it
        // carries the typed address and company id 2.
        discoverResultS.accept(ContractEntry(Unit))
        idle()
        assertEquals(listOf(AppEvent.User.Account.DiscoverRemoteAccount("member@example.com", 2),
            AppEvent.User.ChooseScreen(Screen.FIND_MEMBERSHIP_CONFIRM_EMAIL)), sentToAppModel)
    }

    @Test
    fun confirmEmailSendsTheLinkAgainOpensTheMailAppAndSelectsTheMembershipFoundAfterContinue() {
        val activity = Robolectric.buildActivity(FindMembershipConfirmEmailActivity::class.java).setup().get()
        idle()
        assertEquals("member@example.com", activity.requireViewById<TextView>(R.id.confirmEmailText).text.toString())
        activity.requireViewById<TextView>(R.id.confirmEmailLinkResendTitle).performClick()
        activity.requireViewById<TextView>(R.id.confirmEmailOpenEmail).performClick()
        // Three taps with one idle after them: resend, open mail, continue.
        activity.requireViewById<Button>(R.id.confirmEmailContinue).performClick()
        idle()
        // Only the first two events are fixed; the refresh from the continue tap is looked for
        // anywhere after them.
        assertEquals(listOf(AppEvent.User.Account.DiscoverRemoteAccount("member@example.com", 2), AppEvent.System.OpenEmailClient),
            sentToAppModel.take(2))
        assertEquals(true, AppEvent.User.Refresh(AccountsRefreshTarget) in sentToAppModel.drop(2))
        // Cleared so that only the automatic selection below remains.
        sentToAppModel.clear()
        // One active membership, id 7, is found, and the screen selects it by itself.
        remoteAccountsS.accept(listOf(RemoteAccountDetails(7, 2, 0, false, "Zen Fitness", null, 1, 70, null)))
        idle()
        assertEquals(listOf(AppEvent.User.Account.SelectRemoteAccount(7)), sentToAppModel)
    }

    @Test
    fun signUpChecksTheFormThenRegistersWithTheGivenEmailAndOpensTheTerms() {
        val activity = Robolectric.buildActivity(RegistrationActivity::class.java).setup().get()
        // The first-name field is hidden on this form.
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.firstNameLayout).visibility)
        val email = activity.requireViewById<TextView>(R.id.emailEditText)
        val password = activity.requireViewById<TextView>(R.id.passwordEditText)
        email.text = "new@"
        activity.requireViewById<Button>(R.id.registerButton).performClick()
        idle()
        // Both errors show at once after one tap, and nothing is sent.
        assertEquals(activity.getString(R.string.android_registration_invalid_email), activity.requireViewById<TextInputLayout>(R.id.emailLayout).error)
        assertEquals(activity.getString(R.string.android_registration_empty_password), activity.requireViewById<TextInputLayout>(R.id.passwordLayout).error)
        assertEquals(emptyList<Any>(), sentToAppModel)

        email.text = "new@example.com"
        // Idles after each text change before the final tap.
        idle()
        password.text = "NewPass123!"
        idle()
        activity.requireViewById<Button>(R.id.registerButton).performClick()
        idle()
        activity.requireViewById<TextView>(R.id.termsView).performClick()
        idle()
        // Register carries empty names, and the terms tap sends ShowTerms after it.
        assertEquals(listOf(AppEvent.User.Auth.Register("", "", "new@example.com", "NewPass123!"), AppEvent.User.ShowTerms), sentToAppModel)
    }

    // The account as the app model holds it (userAccountS)
    private fun account(confirmed: Boolean) = ValueHolder(DbAccount(5, 0, false, "member@example.com", "Ann", "Lee", null, null, null, null, confirmed, null, null))
    /**
     * Builds a membership from an id, a company id and a name; the other fields are fixed.
     */
    private fun membership(id: Long, companyId: Long, name: String) = RemoteAccountDetails(id, companyId, 0, false, name, null, 1, id * 10, null)

    @Test
    fun membershipAsksToConfirmTheEmailFirstThenReloadsTheMembersDataOrSendsTheLinkAgain() {
        providedEmailS.accept("member@example.com")
        // An unconfirmed account with no memberships makes the screen ask for e-mail confirmation
        // first.
        userAccountS.accept(account(confirmed = false))
        allRemoteAccountsS.accept(emptyList<Any>())
        val activity = Robolectric.buildActivity(MembershipActivity::class.java).setup().get()
        idle()
        val confirm = activity.requireViewById<View>(R.id.membershipConfirmAccount)
        assertEquals(View.VISIBLE, confirm.visibility)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.membershipNotFound).visibility)
        assertEquals("member@example.com", confirm.requireViewById<TextView>(R.id.confirmEmailText).text.toString())
        confirm.requireViewById<TextView>(R.id.confirmEmailAlreadyConfirmed).performClick()
        confirm.requireViewById<TextView>(R.id.confirmEmailLinkResendTitle).performClick()
        idle()
        // The already-confirmed tap asks for three refreshes in this order, then the resend tap
        // sends ResendConfirmationLink.
        assertEquals(listOf(AppEvent.User.Refresh(EventSubjectSource), AppEvent.User.Refresh(FullRemoteAccountContracts.instance),
            AppEvent.User.Refresh(ContractRefreshTarget), AppEvent.User.Auth.ResendConfirmationLink), sentToAppModel)

        // Once the account is confirmed the confirm view hides, and with no memberships the
        // not-found view shows.
        userAccountS.accept(account(confirmed = true))
        idle()
        assertEquals(View.GONE, confirm.visibility)
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.membershipNotFound).visibility)
    }

    @Test
    fun membershipOfTheKnownCompaniesIsChosenFromSeveralOrConfirmedWhenOnlyOneIsFound() {
        userAccountS.accept(account(confirmed = true))
        // Three memberships, but only companies 2 and 1 are in the companies list, so the
        // membership of company 3 is left out.
        allRemoteAccountsS.accept(listOf(membership(7, 2, "Zen Fitness"), membership(8, 1, "Active Gym"), membership(9, 3, "Closed Gym")))
        val activity = Robolectric.buildActivity(MembershipActivity::class.java).setup().get()
        idle()
        val many = activity.requireViewById<View>(R.id.membershipManyFound)
        assertEquals(View.VISIBLE, many.visibility)
        val list = many.requireViewById<RecyclerView>(R.id.multipleMembershipsFoundList)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // Two rows out of three, only those of known companies.
        assertEquals(2, list.adapter!!.itemCount)
        // The rows keep the input order once the unknown company is dropped, so position 1 is
        // membership 8.
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Active Gym", row.requireViewById<TextView>(R.id.membershipsItemName).text.toString())
        row.performClick()
        idle()
        assertEquals(listOf(AppEvent.User.Account.SelectRemoteAccount(8)), sentToAppModel)

        sentToAppModel.clear()
        // With a single membership, the one-found view replaces the list, and its start button
        // selects it.
        allRemoteAccountsS.accept(listOf(membership(7, 2, "Zen Fitness")))
        idle()
        val one = activity.requireViewById<View>(R.id.membershipOneFound)
        assertEquals(View.VISIBLE, one.visibility)
        one.requireViewById<Button>(R.id.membershipFoundStartNowButton).performClick()
        idle()
        assertEquals(listOf(AppEvent.User.Account.SelectRemoteAccount(7)), sentToAppModel)
    }
}
