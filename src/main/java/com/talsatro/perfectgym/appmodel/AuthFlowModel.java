package com.talsatro.perfectgym.appmodel;

import app.mapping.AppActionMapper;
import app.mapping.AppEventMapper;
import app.mapping.AuthAppModelOutput;
import app.mapping.AuthAppOutput;
import app.mapping.AuthEventHandler;
import app.mapping.ConnectFlow;
import app.mapping.DbApiForwarder;
import mapping.DefaultMapper;
import app.mapping.DelegatingFunction;
import app.mapping.ErrorMessageMapper;
import mapping.FailureMessageFunction;
import app.mapping.FunctionAdapter4;
import app.dispatch3.MultiFunction;
import mapping.NavigationMapper;
import app.mapping.PerfectGymApiBridge;
import app.mapping.PerfectGymApiCall;
import app.mapping.PredicateAdapter;
import app.mapping.ReceiverFunctionAdapter;
import mapping.ResultMapper;
import mapping.SelectorFunction;
import app.mapping.StateMapper2;
import app.mapping.TwoFactorMapper;
import app.mapping.VerifyEmailFunction;
import app.model.requests.ApiFailure;
import app.model.requests.CodedFailure;
import results.CompletedResult;
import app.model.requests.ContractEntry;
import app.support.RxExtensions;
import app.support.ValueHolder;

import com.talsatro.perfectgym.entitiesendpoint.responses.AccountAuthorizationGoApiDto;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Builds the whole authentication flow as reactive streams and returns them bundled as the auth
 * output plus a stream of one-off app events.
 */
public abstract class AuthFlowModel {
    /**
     * Server authorization actions that route the user into the two-factor steps.
     */
    public static final Set<String> twoFactorActions = sh.h.y(new String[]{
            AccountAuthorizationGoApiDto.Action.twoFactorSetupRequired.getValue(),
            AccountAuthorizationGoApiDto.Action.twoFactorCodeRequired.getValue(),
            AccountAuthorizationGoApiDto.Action.logInShouldSetupTwoFactor.getValue()
    });

    /**
     * The two-factor actions plus email confirmation, kept in insertion order as a linked set.
     */
    public static final LinkedHashSet<String> twoFactorAndEmailActions = sh.a0_2.d(
            AuthFlowModel.twoFactorActions, AccountAuthorizationGoApiDto.Action.waitingForEmailConfirmation.getValue()
    );

    /**
     * Every stream is wired once per call; the debug token, when given, seeds the auth token
     * stream before any login result arrives.
     */
    public static final AuthAppModelOutput createAuthFlow(
            eh.f0_2 events,
            eg.e_2 offsetCorrectionSubject,
            DbApiForwarder dbApiForwarder2,
            DbApiForwarder dbApiForwarder3,
            VerifyEmailFunction verifyEmailFunction,
            PerfectGymApiCall perfectGymApiCall,
            PerfectGymApiBridge apiBridge,
            FunctionAdapter4 functionAdapter4,
            FunctionAdapter4 functionAdapter42,
            ReceiverFunctionAdapter receiverFunctionAdapter,
            ReceiverFunctionAdapter receiverFunctionAdapter2,
            ReceiverFunctionAdapter receiverFunctionAdapter3,
            String debugAuthToken
    ) {

        // Reset password
        qg.g_2 resetPasswordRequests = events.F(AppEvent$User.Auth.ResetPassword.class);
        AuthEventHandler resetPasswordHandler = new AuthEventHandler(dbApiForwarder2, 0);
        // Shared so the loading flag and the success and error branches below reuse one request
        // per reset event instead of one each.
        qg.g_2 resetPasswordResults = RxExtensions.publishLatest(resetPasswordRequests.M(new DelegatingFunction(resetPasswordHandler, 4)));
        qg.g_2 resetPasswordLoadingChanges = qg.g_2.B(
                new eh.f0_2(resetPasswordRequests, new PredicateAdapter(new StateMapper2(10), 18), 3),
                new eh.f0_2(resetPasswordResults, new PredicateAdapter(new StateMapper2(12), 19), 3)
        );
        Boolean initialFlag = Boolean.FALSE;
        sd.f_2 keySelector = xg.c_2.a;
        s6.o_2 keyComparer = xg.c_2.g;
        // Starts as false and drops consecutive equal values, so subscribers see only real changes
        // of the reset loading flag.
        dg.c_2 resetPasswordLoading = RxExtensions.replayLatest(new eh.p_2(resetPasswordLoadingChanges.I(initialFlag), keySelector, keyComparer, 0));

        // Register and login
        qg.g_2 registerRequests = events.F(AppEvent$User.Auth.Register.class);
        qg.g_2 loginRequests = events.F(AppEvent$User.Auth.Login.class);
        // Register and login results are merged and shared, so failures, successes and the loading
        // flag all read the same single request.
        qg.g_2 authResults = RxExtensions.publishLatest(qg.g_2.B(
                registerRequests.M(new PredicateAdapter(new AppActionMapper(3, perfectGymApiCall), 22)),
                loginRequests.M(new PredicateAdapter(new AppActionMapper(4, apiBridge), 23))
        ));
        eh.f0_2 authFailures = authResults.F(CodedFailure.class);
        eh.a0_2 filteredAuthErrors = new eh.a0_2(authFailures, new DelegatingFunction(new AppEventMapper(25), 13), 0);
        eh.f0_2 authErrorMapped = new eh.f0_2(filteredAuthErrors, new DelegatingFunction(new TwoFactorMapper(3), 25), 3);

        // Logout
        eh.f0_2 logoutRequests = events.F(AppEvent$User.Auth.Logout.class);
        // Replayed so streams that subscribe later, such as the secret and token resets, still see
        // the latest logout.
        dg.c_2 logouts = RxExtensions.replayLatest(new eh.f0_2(logoutRequests, new SelectorFunction(new TwoFactorMapper(16), 8), 3));

        // Two-factor authentication
        eh.f0_2 authSuccesses = authResults.F(ContractEntry.class);
        // Subject fed further down by completed or skipped two-factor steps; it is created first
        // because the two-factor state depends on it before those streams exist.
        eg.e_2 twoFactorCompletions = new eg.e_2();
        qg.g_2 twoFactorStateChanges = qg.g_2.B(
                new eh.f0_2(authSuccesses, new SelectorFunction(new TwoFactorMapper(27), 20), 3),
                new eh.f0_2(logouts, new PredicateAdapter(new AppEventMapper(28), 12), 3)
        );
        // Seeded with an empty holder so the state is defined before any login, and cleared again
        // on logout and on completion.
        dg.c_2 twoFactorState = RxExtensions.replayLatest(qg.g_2.B(
                twoFactorStateChanges,
                new eh.f0_2(twoFactorCompletions, new DelegatingFunction(new StateMapper2(6), 8), 3)
        ).I(new ValueHolder(null)));

        // Some states trigger a secret request on their own, without the user asking, and that
        // request joins the manual ones below.
        eh.a0_2 autoSecretRequests = new eh.a0_2(RxExtensions.materializeOnSignal(twoFactorState), new DelegatingFunction(new StateMapper2(26), 9), 0);
        eh.f0_2 twoFactorPrompts = new eh.f0_2(RxExtensions.materializeOnSignal(twoFactorState), new DelegatingFunction(new StateMapper2(28), 10), 3);
        eh.f0_2 twoFactorNavigation = new eh.f0_2(twoFactorPrompts, new DelegatingFunction(new StateMapper2(29), 11), 3);

        qg.g_2 twoFactorSecretRequests = qg.g_2.B(
                RxExtensions.takeUntilSignal(events.F(AppEvent$User.Auth.RequestTwoFactorSecret.class), RxExtensions.materializeOnSignal(twoFactorState)),
                autoSecretRequests
        );
        // Shared so the secret value and the loading flag both come from one request.
        qg.g_2 twoFactorSecretResults = RxExtensions.publishLatest(new dh.e_2(twoFactorSecretRequests, new DelegatingFunction(new AppActionMapper(6, functionAdapter42), 12), 1));
        eh.f0_2 twoFactorSecretSuccesses = twoFactorSecretResults.F(ContractEntry.class);
        // Holds the latest secret; starts empty and is emptied again on logout.
        dg.c_2 twoFactorSecret = RxExtensions.replayLatest(qg.g_2.B(
                new eh.f0_2(twoFactorSecretSuccesses, new DelegatingFunction(new TwoFactorMapper(0), 14), 3),
                new eh.f0_2(logouts, new DelegatingFunction(new TwoFactorMapper(1), 16), 3)
        ).I(new ValueHolder(null)));

        eh.f0_2 twoFactorActionChanges = new eh.f0_2(twoFactorState, new DelegatingFunction(new TwoFactorMapper(2), 17), 3);
        // Same distinct-until-changed guard as the loading flags, so repeated states do not
        // re-emit the same action.
        dg.c_2 twoFactorAction = RxExtensions.replayLatest(new eh.p_2(twoFactorActionChanges, keySelector, keyComparer, 0));

        // Two-factor code submission
        qg.g_2 submitCodeRequests = events.F(AppEvent$User.Auth.SubmitTwoFactorCode.class);
        eh.f0_2 presentTwoFactorState = RxExtensions.materializeOnSignal(twoFactorState);
        // A submitted code goes ahead only after a present two-factor state exists, and is paired
        // with the latest one.
        eh.p_2 submitCodeWithState = submitCodeRequests.P(presentTwoFactorState, new DelegatingFunction(new MultiFunction(2), 18));
        qg.g_2 submitCodeResults = RxExtensions.publishLatest(new dh.e_2(
                submitCodeWithState, new DelegatingFunction(new ConnectFlow(receiverFunctionAdapter, receiverFunctionAdapter2, receiverFunctionAdapter3, 0), 19), 1
        ));
        eh.f0_2 submitCodeSuccesses = submitCodeResults.F(ContractEntry.class);
        // Shared because the failures feed both the error text and the failure navigation.
        dg.c_2 submitCodeFailures = RxExtensions.publishLatest(submitCodeResults.F(CodedFailure.class));
        // A new submit clears the previous error, so a stale message does not stay after a retry.
        dg.c_2 submitCodeError = RxExtensions.replayLatest(qg.g_2.B(
                new eh.f0_2(submitCodeFailures, new DelegatingFunction(new TwoFactorMapper(4), 20), 3),
                new eh.f0_2(submitCodeRequests, new DelegatingFunction(new TwoFactorMapper(6), 21), 3)
        ).I(new ValueHolder(null)));
        eh.a0_2 filteredSubmitCodeFailures = new eh.a0_2(submitCodeFailures, new DelegatingFunction(new TwoFactorMapper(7), 22), 0);
        eh.f0_2 submitCodeFailureNavigation = new eh.f0_2(filteredSubmitCodeFailures, new DelegatingFunction(new TwoFactorMapper(8), 23), 3);

        // Skipping two-factor setup
        eh.f0_2 skipTwoFactorRequests = events.F(AppEvent$User.Auth.SkipTwoFactorSetup.class);
        eh.p_2 skipWithState = RxExtensions.takeUntilSignal(skipTwoFactorRequests, RxExtensions.materializeOnSignal(twoFactorState));
        eh.a0_2 filteredSkips = new eh.a0_2(skipWithState, new DelegatingFunction(new TwoFactorMapper(9), 24), 0);
        // Shared because it feeds both completion and the loading flag.
        dg.c_2 skippedTwoFactor = RxExtensions.publishLatest(new eh.f0_2(filteredSkips, new DelegatingFunction(new TwoFactorMapper(10), 27), 3));
        qg.g_2 twoFactorCompleted = qg.g_2.B(submitCodeSuccesses, skippedTwoFactor);
        // Closes the loop: completion pushes into the subject that resets the two-factor state.
        RxExtensions.subscribeWith(new eh.f0_2(twoFactorCompleted, new DelegatingFunction(new TwoFactorMapper(11), 28), 3), twoFactorCompletions);

        // Auth token
        qg.g_2 authorizedResults = qg.g_2.B(authSuccesses, twoFactorCompleted);
        eh.a0_2 filteredAuthorizedResults = new eh.a0_2(authorizedResults, new DelegatingFunction(new TwoFactorMapper(12), 29), 0);
        // The starting value is the debug token, or an empty holder when that is null; logouts are
        // merged in after it to clear the token.
        qg.g_2 authTokenChanges = new eh.f0_2(filteredAuthorizedResults, new SelectorFunction(new TwoFactorMapper(13), 0), 3).I(new ValueHolder(debugAuthToken));
        qg.g_2 authTokenWithLogouts = qg.g_2.B(authTokenChanges, new eh.f0_2(logouts, new SelectorFunction(new TwoFactorMapper(14), 1), 3));
        // Distinct until changed, so subscribers are not re-notified with an identical token.
        dg.c_2 authToken = RxExtensions.replayLatest(new eh.p_2(authTokenWithLogouts, keySelector, keyComparer, 0));

        eh.f0_2 registerStarts = new eh.f0_2(registerRequests, new SelectorFunction(new TwoFactorMapper(17), 2), 3);
        dg.c_2 registerState = RxExtensions.replayLatest(qg.g_2.B(
                registerStarts,
                new eh.f0_2(authToken, new SelectorFunction(new TwoFactorMapper(18), 3), 3)
        ).I(new ValueHolder(null)));

        qg.g_2 authorizations = qg.g_2.B(authSuccesses, twoFactorCompleted);
        eh.a0_2 filteredAuthorizations = new eh.a0_2(authorizations, new SelectorFunction(new TwoFactorMapper(19), 4), 0);
        // Starts as an empty holder so consumers see a value before the first authorization.
        dg.c_2 authorizationAction = RxExtensions.publishLatest(new eh.f0_2(filteredAuthorizations, new SelectorFunction(new TwoFactorMapper(20), 5), 3).I(new ValueHolder(null)));

        // Email confirmation
        eh.f0_2 resendLinkRequests = events.F(AppEvent$User.Auth.ResendConfirmationLink.class);
        // A resend runs only once a token is present.
        qg.g_2 resendLinkWithToken = la.ag_2.a(resendLinkRequests, RxExtensions.materializeOnSignal(authToken));
        qg.g_2 resendLinkResults = RxExtensions.publishLatest(resendLinkWithToken.M(new SelectorFunction(new AppActionMapper(7, dbApiForwarder3), 7)));

        eh.f0_2 emailProvidedEvents = events.F(AppEvent$User.Auth.EmailProvided.class);
        dg.c_2 providedEmail = RxExtensions.replayLatest(new eh.f0_2(emailProvidedEvents, new SelectorFunction(new TwoFactorMapper(21), 9), 3).I(new ValueHolder(null)));
        eh.f0_2 emailFromSubject = new eh.f0_2(offsetCorrectionSubject, new SelectorFunction(new TwoFactorMapper(22), 10), 3);
        eh.f0_2 emailCandidates = RxExtensions.combine(emailFromSubject, new eh.f0_2(providedEmail, new SelectorFunction(new TwoFactorMapper(23), 11), 3));
        eh.f0_2 emailWithToken = RxExtensions.combine(emailCandidates, new eh.f0_2(authToken, new SelectorFunction(new TwoFactorMapper(24), 12), 3));
        eh.f0_2 emailLogoutRequests = events.F(AppEvent$User.Auth.Logout.class);
        // The inner replay keeps the last email derived from the token, or the one cleared by
        // logout; only present values go out.
        dg.c_2 email = RxExtensions.replayLatest(
                RxExtensions.materializeOnSignal(
                        qg.g_2.B(
                                providedEmail, RxExtensions.replayLatest(qg.g_2.B(
                                        emailWithToken, new eh.f0_2(emailLogoutRequests, new SelectorFunction(new TwoFactorMapper(26), 13), 3)
                                ))
                        )
                )
        );

        eh.f0_2 presentEmail = RxExtensions.materializeOnSignal(providedEmail);
        // Replayed, so late subscribers such as the loading flag and the verified flag still see
        // the last verification result.
        qg.g_2 verifyEmailResults = RxExtensions.replayLatest(new dh.e_2(presentEmail, new SelectorFunction(new AppActionMapper(8, verifyEmailFunction), 14), 1));
        eh.f0_2 verifyEmailSuccesses = verifyEmailResults.F(ContractEntry.class);
        dg.c_2 emailVerified = RxExtensions.replayLatest(new eh.f0_2(verifyEmailSuccesses, new SelectorFunction(new TwoFactorMapper(28), 15), 3).I(initialFlag));
        eh.f0_2 verifyEmailFailures = verifyEmailResults.F(ApiFailure.class);
        // Starts as an empty string, so no error shows before the first failure.
        dg.c_2 verifyEmailError = RxExtensions.publishLatest(new eh.f0_2(verifyEmailFailures, new SelectorFunction(new TwoFactorMapper(29), 16), 3).I(""));

        // Account deletion
        dg.c_2 accountDeleteRequests = RxExtensions.publishLatest(RxExtensions.materializeOnSignal(RxExtensions.takeUntilSignal(events.F(AppEvent$User.Auth.RequestAccountDelete.class), authToken)));
        qg.g_2 accountDeleteResults = RxExtensions.publishLatest(new eh.f0_2(accountDeleteRequests, new SelectorFunction(new AppActionMapper(9, functionAdapter4), 18), 1));
        qg.g_2 accountDeleteLoadingChanges = qg.g_2.B(
                new eh.f0_2(accountDeleteRequests, new SelectorFunction(new ResultMapper(0), 19), 3),
                new eh.f0_2(accountDeleteResults, new SelectorFunction(new ResultMapper(1), 21), 3)
        );

        // Loading state
        qg.g_2 loadingChanges = qg.g_2.D(
                new eh.f0_2(registerRequests, new SelectorFunction(new ResultMapper(2), 22), 3),
                new eh.f0_2(loginRequests, new SelectorFunction(new ResultMapper(3), 23), 3),
                new eh.f0_2(RxExtensions.materializeOnSignal(providedEmail), new PredicateAdapter(new AppEventMapper(26), 4), 3),
                new eh.f0_2(authResults, new PredicateAdapter(new AppEventMapper(27), 5), 3),
                new eh.f0_2(resendLinkRequests, new PredicateAdapter(new AppEventMapper(29), 6), 3),
                new eh.f0_2(resendLinkResults, new PredicateAdapter(new StateMapper2(0), 7), 3),
                new eh.f0_2(verifyEmailResults, new PredicateAdapter(new StateMapper2(1), 9), 3),
                new eh.f0_2(twoFactorSecretRequests, new PredicateAdapter(new StateMapper2(2), 10), 3),
                new eh.f0_2(twoFactorSecretResults, new PredicateAdapter(new StateMapper2(3), 11), 3),
                new eh.f0_2(submitCodeRequests, new DelegatingFunction(new StateMapper2(27), 15), 3),
                new eh.f0_2(submitCodeResults, new DelegatingFunction(new TwoFactorMapper(5), 26), 3),
                new eh.f0_2(skipTwoFactorRequests, new SelectorFunction(new TwoFactorMapper(15), 6), 3),
                new eh.f0_2(skippedTwoFactor, new SelectorFunction(new TwoFactorMapper(25), 17), 3)
        );
        eh.f0_2 joinOnlineRequests = events.F(AppEvent$User.Auth.JoinOnline.class);
        dg.c_2 joinOnline = RxExtensions.publishLatest(new eh.f0_2(joinOnlineRequests, new PredicateAdapter(new ResultMapper(4), 8), 3));
        qg.g_2 allLoadingChanges = qg.g_2.C(loadingChanges, accountDeleteLoadingChanges, resetPasswordLoading);
        // Starts false and suppresses repeats across all merged sources.
        dg.c_2 loading = RxExtensions.replayLatest(new eh.p_2(allLoadingChanges, keySelector, keyComparer, 0).I(initialFlag));

        eh.f0_2 verifyEmailCompletions = verifyEmailResults.F(ContractEntry.class);
        eh.f0_2 accountDeleteStates = new eh.f0_2(accountDeleteResults, new PredicateAdapter(new StateMapper2(11), 24), 3);
        eh.f0_2 twoFactorCompletedStates = new eh.f0_2(twoFactorCompleted, new DelegatingFunction(new StateMapper2(18), 3), 3);
        AuthAppOutput authAppOutput = new AuthAppOutput(
                authToken,
                verifyEmailCompletions,
                authErrorMapped,
                authorizationAction,
                loading,
                email,
                registerState,
                emailVerified,
                verifyEmailError,
                accountDeleteStates,
                logouts,
                twoFactorSecret,
                submitCodeError,
                twoFactorAction,
                twoFactorCompletedStates
        );

        // Error messages and navigation events
        qg.g_2 resetPasswordSuccesses = resetPasswordResults.F(ContractEntry.class);
        eh.f0_2 verifyEmailErrors = verifyEmailResults.F(CodedFailure.class);
        qg.g_2 resendLinkCompletions = resendLinkResults.F(CompletedResult.class);
        eh.f0_2 resetPasswordErrors = resetPasswordResults.F(CodedFailure.class);
        eh.f0_2 authErrors = authResults.F(CodedFailure.class);
        eh.a0_2 filteredAuthFailures = new eh.a0_2(authErrors, new DelegatingFunction(new StateMapper2(25), 7), 0);
        eh.f0_2 accountDeleteErrors = accountDeleteResults.F(CodedFailure.class);
        // Register and login failures pass a filter first, so failures already handled by
        // two-factor or email routing do not also show as messages.
        qg.g_2 failures = qg.g_2.D(resetPasswordErrors, filteredAuthFailures, verifyEmailErrors, resendLinkCompletions.F(CodedFailure.class), accountDeleteErrors);
        FailureMessageFunction failureMessage = FailureMessageFunction.INSTANCE;
        ErrorMessageMapper errorMessageMapper = new ErrorMessageMapper(failureMessage, 0);
        // Failures that map to no message are dropped.
        eh.f0_2 errorMessages = RxExtensions.materializeOnSignal(new eh.f0_2(failures, errorMessageMapper, 3));
        // Skips the first two token emissions, the replayed seed and its first change, so only
        // later token changes trigger navigation.
        eh.n0_2 laterAuthTokens = new eh.n0_2(authToken, 2);
        eh.f0_2 authTokenNavigation = new eh.f0_2(laterAuthTokens, new PredicateAdapter(new StateMapper2(4), 13), 3);
        eh.f0_2 resendLinkSuccesses = resendLinkCompletions.F(ContractEntry.class);
        eh.f0_2 resendLinkNavigation = new eh.f0_2(resendLinkSuccesses, new PredicateAdapter(new StateMapper2(5), 14), 3);
        eh.p_2 resetPasswordSuccessWithToken = la.ag_2.a(resetPasswordSuccesses.F(ContractEntry.class), authToken);
        eh.f0_2 resetPasswordNavigation = new eh.f0_2(resetPasswordSuccessWithToken, new PredicateAdapter(new StateMapper2(7), 15), 3);
        DefaultMapper defaultMapper = DefaultMapper.INSTANCE;
        NavigationMapper joinOnlineMapper = new NavigationMapper(5);
        eh.f0_2 joinOnlineNavigation = new eh.f0_2(joinOnline, joinOnlineMapper, 3);
        // One-off events such as messages and navigation, kept apart from the replayed state in
        // the auth output.
        qg.g_2 appEvents = qg.g_2.D(
                errorMessages,
                authTokenNavigation,
                resendLinkNavigation,
                resetPasswordNavigation,
                joinOnlineNavigation,
                new eh.f0_2(logouts, new PredicateAdapter(new StateMapper2(8), 16), 3),
                twoFactorNavigation,
                submitCodeFailureNavigation
        );
        return new AuthAppModelOutput(authAppOutput, appEvents);
    }
}
