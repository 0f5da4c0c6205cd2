/*
 * Builds the whole authentication flow as a graph of RxJava streams derived from one incoming
 * event stream. Each user auth event type is picked out with ofType and, where it needs the
 * server, turned into a call through switchMap or switchMapSingle. The results are then split by
 * type into successes (ContractEntry) and failures (CodedFailure or ApiFailure). State streams
 * such as the auth token, two-factor state, email and loading flag get start values and are shared
 * through RxExtensions wrappers, so several branches can read one pipeline. Two-factor completions
 * loop back through an EventSubject that is created before it is read and fed near the end of the
 * two-factor section. Everything is returned as an AuthAppOutput of state streams plus one merged
 * stream of app events.
 */
package com.talsatro.perfectgym.appmodel;

import io.reactivex.Observable;

import events.EventSubject;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableDistinctUntilChanged;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableSkip;

import app.mapping.ActionMapper;
import app.mapping.AppActionMapper;
import app.mapping.AppEventMapper;
import app.mapping.AuthAppModelOutput;
import app.mapping.AuthAppOutput;
import app.mapping.AuthEventHandler;
import app.mapping.ConnectFlow;
import app.mapping.DbApiForwarder;
import app.mapping.DelegatingFunction;
import app.mapping.ErrorMessageMapper;
import app.mapping.FunctionAdapter4;
import app.mapping.PairMapFunction;
import mapping.NavigationMapper;
import app.mapping.PerfectGymApiBridge;
import app.mapping.PerfectGymApiCall;
import app.mapping.PredicateAdapter;
import app.mapping.ReceiverFunctionAdapter;
import mapping.FunctionAdapter;
import app.mapping.StateMapper2;
import app.mapping.TwoFactorMapper;
import app.mapping.VerifyEmailFunction;
import app.model.requests.ApiFailure;
import app.model.requests.CodedFailure;
import app.model.requests.ClassResponse;
import app.model.requests.ContractEntry;
import app.support.RxExtensions;
import app.support.ValueHolder;

import com.talsatro.perfectgym.entitiesendpoint.responses.AccountAuthorizationGoApiDto;

import java.util.LinkedHashSet;
import java.util.Set;

public abstract class AuthFlowModel {
    /**
     * Holds the string values of three Action constants; kotlin's toSet keeps their array order
     * and the set is fixed once the class is initialised.
     */
    public static final Set<String> twoFactorActions = kotlin.collections.ArraysKt.toSet(new String[]{
            AccountAuthorizationGoApiDto.Action.twoFactorSetupRequired.getValue(),
            AccountAuthorizationGoApiDto.Action.twoFactorCodeRequired.getValue(),
            AccountAuthorizationGoApiDto.Action.logInShouldSetupTwoFactor.getValue()
    });

    /**
     * plus returns a new four-element set (the three two-factor values and
     * waitingForEmailConfirmation) and leaves twoFactorActions unchanged. Neither set is read
     * inside createAuthFlow.
     */
    public static final Set<String> twoFactorAndEmailActions = kotlin.collections.SetsKt.plus(
            AuthFlowModel.twoFactorActions, AccountAuthorizationGoApiDto.Action.waitingForEmailConfirmation.getValue()
    );

    /**
     * Only wires streams together; each injected call dependency is used in exactly one request
     * stage, and debugAuthToken becomes the first value of the auth token stream. Calling it twice
     * builds two independent graphs over the same events.
     */
    public static final AuthAppModelOutput createAuthFlow(
            Observable events,
            EventSubject offsetCorrectionSubject,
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
        Observable resetPasswordRequests = events.ofType(AppEvent.User.Auth.ResetPassword.class);
        // The handler wraps dbApiForwarder2 and is applied to each reset request below.
        AuthEventHandler resetPasswordHandler = new AuthEventHandler(dbApiForwarder2, 0);
        // switchMap drops the pending result of an older reset request once a newer one arrives.
        // The result stream is read in three places: loading, successes and errors.
        Observable resetPasswordResults = RxExtensions.publishLatest(resetPasswordRequests.switchMap(new DelegatingFunction(resetPasswordHandler, 4)));
        // Requests and results each map to a loading value, so the flag can change on both the
        // start and the end of a reset.
        Observable resetPasswordLoadingChanges = Observable.merge(
                new ObservableMap(resetPasswordRequests, new PredicateAdapter(new StateMapper2(10), 18)),
                new ObservableMap(resetPasswordResults, new PredicateAdapter(new StateMapper2(12), 19))
        );
        // Reused as the start value for resetPasswordLoading, loading and emailVerified.
        Boolean initialFlag = Boolean.FALSE;
        // The identity key plus the equals comparer, shared by every
        // ObservableDistinctUntilChanged here, suppress a value equal to the one before it. For
        // example, false, true, true, false comes out as false, true, false.
        io.reactivex.functions.Function keySelector = Functions.identity();
        io.reactivex.functions.BiPredicate keyComparer = ObjectHelper.equalsPredicate();
        // startWith runs before the distinct step, so a first change that is also false is
        // swallowed instead of being emitted twice.
        Observable resetPasswordLoading = RxExtensions.replayLatest(new ObservableDistinctUntilChanged(resetPasswordLoadingChanges.startWith(initialFlag), keySelector, keyComparer));

        // Register and login
        Observable registerRequests = events.ofType(AppEvent.User.Auth.Register.class);
        Observable loginRequests = events.ofType(AppEvent.User.Auth.Login.class);
        // Each request type has its own switchMap, so a new register cancels only a pending
        // register, not a pending login. Both feed one shared result stream.
        Observable authResults = RxExtensions.publishLatest(Observable.merge(
                registerRequests.switchMap(new PredicateAdapter(new ActionMapper(3, perfectGymApiCall), 22)),
                loginRequests.switchMap(new PredicateAdapter(new ActionMapper(4, apiBridge), 23))
        ));
        // Failures go through a filter and then a mapping, and the mapped stream becomes
        // authErrorMapped in AuthAppOutput.
        Observable authFailures = authResults.ofType(CodedFailure.class);
        Observable filteredAuthErrors = new ObservableFilter(authFailures, new DelegatingFunction(new AppEventMapper(25), 13));
        Observable authErrorMapped = new ObservableMap(filteredAuthErrors, new DelegatingFunction(new TwoFactorMapper(3), 25));

        // Logout
        Observable logoutRequests = events.ofType(AppEvent.User.Auth.Logout.class);
        // Shared logout stream, reused by two-factor state, secret, auth token and app events, so
        // it is kept in one replayed pipeline.
        Observable logouts = RxExtensions.replayLatest(new ObservableMap(logoutRequests, new FunctionAdapter(new TwoFactorMapper(16), 8)));

        // Two-factor authentication
        Observable authSuccesses = authResults.ofType(ContractEntry.class);
        // Created empty here and read by twoFactorState just below; it only receives values when
        // twoFactorCompleted is wired into it further down, which closes a feedback loop.
        EventSubject twoFactorCompletions = new EventSubject();
        Observable twoFactorStateChanges = Observable.merge(
                new ObservableMap(authSuccesses, new FunctionAdapter(new TwoFactorMapper(27), 20)),
                new ObservableMap(logouts, new PredicateAdapter(new AppEventMapper(28), 12))
        );
        // Starts with an empty ValueHolder, so readers have a two-factor state before any login,
        // logout or completion arrives.
        Observable twoFactorState = RxExtensions.replayLatest(Observable.merge(
                twoFactorStateChanges,
                new ObservableMap(twoFactorCompletions, new DelegatingFunction(new StateMapper2(6), 8))
        ).startWith(new ValueHolder(null)));

        // Both this stream and twoFactorPrompts apply materializeOnSignal to twoFactorState on
        // their own, so each reads the shared state separately.
        Observable autoSecretRequests = new ObservableFilter(RxExtensions.materializeOnSignal(twoFactorState), new DelegatingFunction(new StateMapper2(26), 9));
        Observable twoFactorPrompts = new ObservableMap(RxExtensions.materializeOnSignal(twoFactorState), new DelegatingFunction(new StateMapper2(28), 10));
        Observable twoFactorNavigation = new ObservableMap(twoFactorPrompts, new DelegatingFunction(new StateMapper2(29), 11));

        // Secret requests come either from an explicit user event, passed through takeUntilSignal
        // with the state, or from the automatic filter above.
        Observable twoFactorSecretRequests = Observable.merge(
                RxExtensions.takeUntilSignal(events.ofType(AppEvent.User.Auth.RequestTwoFactorSecret.class), RxExtensions.materializeOnSignal(twoFactorState)),
                autoSecretRequests
        );
        // switchMapSingle turns each request into a single result and disposes a pending one when
        // a newer request arrives.
        Observable twoFactorSecretResults = RxExtensions.publishLatest(twoFactorSecretRequests.switchMapSingle(new DelegatingFunction(new ActionMapper(6, functionAdapter42), 12)));
        Observable twoFactorSecretSuccesses = twoFactorSecretResults.ofType(ContractEntry.class);
        // The secret starts as an empty holder and is reset through the logout mapping, so a stale
        // secret does not survive a logout.
        Observable twoFactorSecret = RxExtensions.replayLatest(Observable.merge(
                new ObservableMap(twoFactorSecretSuccesses, new DelegatingFunction(new TwoFactorMapper(0), 14)),
                new ObservableMap(logouts, new DelegatingFunction(new TwoFactorMapper(1), 16))
        ).startWith(new ValueHolder(null)));

        // The action derived from each state goes through the same distinct step, so repeated
        // equal actions reach subscribers only once.
        Observable twoFactorActionChanges = new ObservableMap(twoFactorState, new DelegatingFunction(new TwoFactorMapper(2), 17));
        Observable twoFactorAction = RxExtensions.replayLatest(new ObservableDistinctUntilChanged(twoFactorActionChanges, keySelector, keyComparer));

        // Two-factor code submission
        Observable submitCodeRequests = events.ofType(AppEvent.User.Auth.SubmitTwoFactorCode.class);
        Observable presentTwoFactorState = RxExtensions.materializeOnSignal(twoFactorState);
        // withLatestFrom pairs a submitted code with the most recent state. A submission that
        // arrives before presentTwoFactorState has emitted anything is dropped.
        Observable submitCodeWithState = submitCodeRequests.withLatestFrom(presentTwoFactorState, new DelegatingFunction(new PairMapFunction(2), 18));
        // ConnectFlow gets all three receiver adapters, and switchMapSingle abandons an earlier
        // pending submission when a new code is sent.
        Observable submitCodeResults = RxExtensions.publishLatest(submitCodeWithState.switchMapSingle(
                new DelegatingFunction(new ConnectFlow(receiverFunctionAdapter, receiverFunctionAdapter2, receiverFunctionAdapter3, 0), 19)
        ));
        Observable submitCodeSuccesses = submitCodeResults.ofType(ContractEntry.class);
        // Shared because it feeds both the displayed error and the filtered failure navigation.
        Observable submitCodeFailures = RxExtensions.publishLatest(submitCodeResults.ofType(CodedFailure.class));
        // A failure sets the error and each new submission passes through TwoFactorMapper(6). The
        // stream starts with an empty holder, so no error shows before the first attempt.
        Observable submitCodeError = RxExtensions.replayLatest(Observable.merge(
                new ObservableMap(submitCodeFailures, new DelegatingFunction(new TwoFactorMapper(4), 20)),
                new ObservableMap(submitCodeRequests, new DelegatingFunction(new TwoFactorMapper(6), 21))
        ).startWith(new ValueHolder(null)));
        Observable filteredSubmitCodeFailures = new ObservableFilter(submitCodeFailures, new DelegatingFunction(new TwoFactorMapper(7), 22));
        Observable submitCodeFailureNavigation = new ObservableMap(filteredSubmitCodeFailures, new DelegatingFunction(new TwoFactorMapper(8), 23));

        // Skipping two-factor setup
        Observable skipTwoFactorRequests = events.ofType(AppEvent.User.Auth.SkipTwoFactorSetup.class);
        // Skip events pass through takeUntilSignal with the current two-factor state and are then
        // filtered, so only some skips count as completions.
        Observable skipWithState = RxExtensions.takeUntilSignal(skipTwoFactorRequests, RxExtensions.materializeOnSignal(twoFactorState));
        Observable filteredSkips = new ObservableFilter(skipWithState, new DelegatingFunction(new TwoFactorMapper(9), 24));
        Observable skippedTwoFactor = RxExtensions.publishLatest(new ObservableMap(filteredSkips, new DelegatingFunction(new TwoFactorMapper(10), 27)));
        // Completion means either a successful code submission or an accepted skip.
        Observable twoFactorCompleted = Observable.merge(submitCodeSuccesses, skippedTwoFactor);
        // This is the only place twoFactorCompletions is fed. Its mapped values flow back into
        // twoFactorState through the merge above.
        RxExtensions.subscribeWith(new ObservableMap(twoFactorCompleted, new DelegatingFunction(new TwoFactorMapper(11), 28)), twoFactorCompletions);

        // Auth token
        Observable authorizedResults = Observable.merge(authSuccesses, twoFactorCompleted);
        Observable filteredAuthorizedResults = new ObservableFilter(authorizedResults, new DelegatingFunction(new TwoFactorMapper(12), 29));
        // debugAuthToken is wrapped as the first value, so the token stream always begins with it,
        // including when it is null.
        Observable authTokenChanges = new ObservableMap(filteredAuthorizedResults, new FunctionAdapter(new TwoFactorMapper(13), 0)).startWith(new ValueHolder(debugAuthToken));
        Observable authTokenWithLogouts = Observable.merge(authTokenChanges, new ObservableMap(logouts, new FunctionAdapter(new TwoFactorMapper(14), 1)));
        // Logouts merge in their own token value, and the distinct step stops repeated equal
        // tokens from re-triggering registerState, email, resend and navigation.
        Observable authToken = RxExtensions.replayLatest(new ObservableDistinctUntilChanged(authTokenWithLogouts, keySelector, keyComparer));

        Observable registerStarts = new ObservableMap(registerRequests, new FunctionAdapter(new TwoFactorMapper(17), 2));
        // Register starts and token changes both update the register state, which begins as an
        // empty holder.
        Observable registerState = RxExtensions.replayLatest(Observable.merge(
                registerStarts,
                new ObservableMap(authToken, new FunctionAdapter(new TwoFactorMapper(18), 3))
        ).startWith(new ValueHolder(null)));

        // The same merge as authorizedResults, but filtered by a different predicate to derive the
        // authorisation action.
        Observable authorizations = Observable.merge(authSuccesses, twoFactorCompleted);
        Observable filteredAuthorizations = new ObservableFilter(authorizations, new FunctionAdapter(new TwoFactorMapper(19), 4));
        // The start value sits inside publishLatest, so only subscribers present when it is
        // emitted see the empty holder.
        Observable authorizationAction = RxExtensions.publishLatest(new ObservableMap(filteredAuthorizations, new FunctionAdapter(new TwoFactorMapper(20), 5)).startWith(new ValueHolder(null)));

        // Email confirmation
        Observable resendLinkRequests = events.ofType(AppEvent.User.Auth.ResendConfirmationLink.class);
        // Resend requests are passed to ignoreUntil together with the auth token stream before any
        // call is made.
        Observable resendLinkWithToken = RxExtensions.ignoreUntil(resendLinkRequests, RxExtensions.materializeOnSignal(authToken));
        // switchMap keeps only the latest resend call; its results feed loading, app-event
        // navigation and failures.
        Observable resendLinkResults = RxExtensions.publishLatest(resendLinkWithToken.switchMap(new FunctionAdapter(new ActionMapper(7, dbApiForwarder3), 7)));

        Observable emailProvidedEvents = events.ofType(AppEvent.User.Auth.EmailProvided.class);
        // Holds the user-provided email, starting as an empty holder.
        Observable providedEmail = RxExtensions.replayLatest(new ObservableMap(emailProvidedEvents, new FunctionAdapter(new TwoFactorMapper(21), 9)).startWith(new ValueHolder(null)));
        // The offset-correction subject is mapped into a second email source and combined with the
        // provided email, then with the token.
        Observable emailFromSubject = new ObservableMap(offsetCorrectionSubject, new FunctionAdapter(new TwoFactorMapper(22), 10));
        Observable emailCandidates = RxExtensions.combine(emailFromSubject, new ObservableMap(providedEmail, new FunctionAdapter(new TwoFactorMapper(23), 11)));
        Observable emailWithToken = RxExtensions.combine(emailCandidates, new ObservableMap(authToken, new FunctionAdapter(new TwoFactorMapper(24), 12)));
        // A separate ofType on Logout, independent of the replayed logouts stream, feeds the email
        // reset value.
        Observable emailLogoutRequests = events.ofType(AppEvent.User.Auth.Logout.class);
        // The provided email and the token-combined email are merged, so either source can update
        // the exposed email.
        Observable email = RxExtensions.replayLatest(
                RxExtensions.materializeOnSignal(
                        Observable.merge(
                                providedEmail, RxExtensions.replayLatest(Observable.merge(
                                        emailWithToken, new ObservableMap(emailLogoutRequests, new FunctionAdapter(new TwoFactorMapper(26), 13))
                                ))
                        )
                )
        );

        Observable presentEmail = RxExtensions.materializeOnSignal(providedEmail);
        // Replayed rather than published, so later readers such as emailVerified and
        // verifyEmailError still see the most recent verification result.
        Observable verifyEmailResults = RxExtensions.replayLatest(presentEmail.switchMapSingle(new FunctionAdapter(new ActionMapper(8, verifyEmailFunction), 14)));
        Observable verifyEmailSuccesses = verifyEmailResults.ofType(ContractEntry.class);
        // Starts as FALSE and changes only on successful verifications.
        Observable emailVerified = RxExtensions.replayLatest(new ObservableMap(verifyEmailSuccesses, new FunctionAdapter(new TwoFactorMapper(28), 15)).startWith(initialFlag));
        Observable verifyEmailFailures = verifyEmailResults.ofType(ApiFailure.class);
        Observable verifyEmailError = RxExtensions.publishLatest(new ObservableMap(verifyEmailFailures, new FunctionAdapter(new TwoFactorMapper(29), 16)).startWith(""));

        // Account deletion
        Observable accountDeleteRequests = RxExtensions.publishLatest(RxExtensions.materializeOnSignal(RxExtensions.takeUntilSignal(events.ofType(AppEvent.User.Auth.RequestAccountDelete.class), authToken)));
        Observable accountDeleteResults = RxExtensions.publishLatest(accountDeleteRequests.switchMapSingle(new FunctionAdapter(new ActionMapper(9, functionAdapter4), 18)));
        // Like password reset, deletion sets the loading value on request and again on result.
        Observable accountDeleteLoadingChanges = Observable.merge(
                new ObservableMap(accountDeleteRequests, new FunctionAdapter(new AppActionMapper(0), 19)),
                new ObservableMap(accountDeleteResults, new FunctionAdapter(new AppActionMapper(1), 21))
        );

        // Loading state
        Observable loadingChanges = Observable.mergeArray(
                new ObservableMap(registerRequests, new FunctionAdapter(new AppActionMapper(2), 22)),
                new ObservableMap(loginRequests, new FunctionAdapter(new AppActionMapper(3), 23)),
                new ObservableMap(RxExtensions.materializeOnSignal(providedEmail), new PredicateAdapter(new AppEventMapper(26), 4)),
                new ObservableMap(authResults, new PredicateAdapter(new AppEventMapper(27), 5)),
                new ObservableMap(resendLinkRequests, new PredicateAdapter(new AppEventMapper(29), 6)),
                new ObservableMap(resendLinkResults, new PredicateAdapter(new StateMapper2(0), 7)),
                new ObservableMap(verifyEmailResults, new PredicateAdapter(new StateMapper2(1), 9)),
                new ObservableMap(twoFactorSecretRequests, new PredicateAdapter(new StateMapper2(2), 10)),
                new ObservableMap(twoFactorSecretResults, new PredicateAdapter(new StateMapper2(3), 11)),
                new ObservableMap(submitCodeRequests, new DelegatingFunction(new StateMapper2(27), 15)),
                new ObservableMap(submitCodeResults, new DelegatingFunction(new TwoFactorMapper(5), 26)),
                new ObservableMap(skipTwoFactorRequests, new FunctionAdapter(new TwoFactorMapper(15), 6)),
                new ObservableMap(skippedTwoFactor, new FunctionAdapter(new TwoFactorMapper(25), 17))
        );
        Observable joinOnlineRequests = events.ofType(AppEvent.User.Auth.JoinOnline.class);
        // Join-online events go only to app-event navigation, not to AuthAppOutput.
        Observable joinOnline = RxExtensions.publishLatest(new ObservableMap(joinOnlineRequests, new PredicateAdapter(new AppActionMapper(4), 8)));
        // resetPasswordLoading is already distinct and started; it is merged again with the other
        // loading changes.
        Observable allLoadingChanges = Observable.merge(loadingChanges, accountDeleteLoadingChanges, resetPasswordLoading);
        // startWith comes after the distinct step, so FALSE is always emitted first. If the first
        // merged change is also false, two falses appear in a row.
        Observable loading = RxExtensions.replayLatest(new ObservableDistinctUntilChanged(allLoadingChanges, keySelector, keyComparer).startWith(initialFlag));

        Observable verifyEmailCompletions = verifyEmailResults.ofType(ContractEntry.class);
        Observable accountDeleteStates = new ObservableMap(accountDeleteResults, new PredicateAdapter(new StateMapper2(11), 24));
        Observable twoFactorCompletedStates = new ObservableMap(twoFactorCompleted, new DelegatingFunction(new StateMapper2(18), 3));
        // Arguments are positional, so the order of these fifteen streams must match the
        // AuthAppOutput constructor.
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
        Observable resetPasswordSuccesses = resetPasswordResults.ofType(ContractEntry.class);
        Observable verifyEmailErrors = verifyEmailResults.ofType(CodedFailure.class);
        Observable resendLinkCompletions = resendLinkResults.ofType(ClassResponse.class);
        Observable resetPasswordErrors = resetPasswordResults.ofType(CodedFailure.class);
        Observable authErrors = authResults.ofType(CodedFailure.class);
        // Auth failures are filtered here with a different predicate than at authErrorMapped, so
        // one failure can produce an error message, a mapped auth error, both or neither.
        Observable filteredAuthFailures = new ObservableFilter(authErrors, new DelegatingFunction(new StateMapper2(25), 7));
        Observable accountDeleteErrors = accountDeleteResults.ofType(CodedFailure.class);
        // Merges the failures of reset, auth, verification, resend and deletion into one error
        // message stream.
        Observable failures = Observable.mergeArray(resetPasswordErrors, filteredAuthFailures, verifyEmailErrors, resendLinkCompletions.ofType(CodedFailure.class), accountDeleteErrors);
        ErrorMessageMapper errorMessageMapper = new ErrorMessageMapper(0);
        Observable errorMessages = RxExtensions.materializeOnSignal(new ObservableMap(failures, errorMessageMapper));
        // Drops the first two values each subscriber receives. For example, with holder(debug),
        // holder(T1), holder(null after logout), only the third reaches navigation.
        Observable laterAuthTokens = new ObservableSkip(authToken, 2);
        Observable authTokenNavigation = new ObservableMap(laterAuthTokens, new PredicateAdapter(new StateMapper2(4), 13));
        Observable resendLinkSuccesses = resendLinkCompletions.ofType(ContractEntry.class);
        Observable resendLinkNavigation = new ObservableMap(resendLinkSuccesses, new PredicateAdapter(new StateMapper2(5), 14));
        // Reset successes are passed to ignoreUntil together with the auth token stream before
        // mapping to navigation.
        Observable resetPasswordSuccessWithToken = RxExtensions.ignoreUntil(resetPasswordSuccesses.ofType(ContractEntry.class), authToken);
        Observable resetPasswordNavigation = new ObservableMap(resetPasswordSuccessWithToken, new PredicateAdapter(new StateMapper2(7), 15));
        NavigationMapper joinOnlineMapper = new NavigationMapper(5);
        Observable joinOnlineNavigation = new ObservableMap(joinOnline, joinOnlineMapper);
        // Eight streams make up the app-event output: error messages and navigation from tokens,
        // resend, reset, join-online, logout, two-factor prompts and failed code submissions.
        Observable appEvents = Observable.mergeArray(
                errorMessages,
                authTokenNavigation,
                resendLinkNavigation,
                resetPasswordNavigation,
                joinOnlineNavigation,
                new ObservableMap(logouts, new PredicateAdapter(new StateMapper2(8), 16)),
                twoFactorNavigation,
                submitCodeFailureNavigation
        );
        // Pairs the state bundle with the merged event stream; nothing here subscribes to them
        // except the completion loop.
        return new AuthAppModelOutput(authAppOutput, appEvents);
    }
}
