/*
 * Drives a change-password screen from an event stream. Each event is mapped to a request and sent
 * through the database API, and the responses are split by type into an error stream and a result
 * stream. A loading flag is set from both requests and responses. The requests and responses
 * streams each have several consumers, so each is wrapped once through RxExtensions before being
 * reused.
 */
package com.talsatro.perfectgym.appmodel;

import io.reactivex.Observable;

import io.reactivex.internal.operators.observable.ObservableMap;

import app.mapping.ChangePasswordAppOutput;
import app.mapping.DbApiForwarder;
import app.mapping.DbApiRequests;
import app.mapping.ErrorMessageMapper;
import app.mapping.RequestAdapter;
import app.mapping.ChangePasswordAppModelOutput;
import app.mapping.StateMapperAdapter;
import app.mapping.StateMappers;
import app.model.requests.ContractEntry;
import app.model.requests.CodedFailure;
import app.support.RxExtensions;

public abstract class SettingsState {
    public static final ChangePasswordAppModelOutput createSettingsState(Observable event, DbApiForwarder dbApi) {
        StateMappers requestMapper = new StateMappers(24);
        StateMapperAdapter requestAdapter = new StateMapperAdapter(requestMapper, 26);
        Observable requests = RxExtensions.publishLatest(new ObservableMap(event, requestAdapter));
        DbApiRequests apiRequests = new DbApiRequests(dbApi, 1);
        RequestAdapter apiRequestAdapter = new RequestAdapter(apiRequests, 0);
        // ObservableFlatMapSingle runs one Single per request, and with delayErrors false a
        // failing Single ends the whole responses stream. Several requests can be pending at once,
        // and their responses arrive in completion order, not request order.
        Observable responses = RxExtensions.replayLatest(new io.reactivex.internal.operators.observable.ObservableFlatMapSingle(requests, apiRequestAdapter, false));
        StateMappers loadingStartMapper = new StateMappers(26);
        StateMapperAdapter loadingStartAdapter = new StateMapperAdapter(loadingStartMapper, 27);
        // Each request also yields a loading value, and each response supplies the matching end
        // value through the adapter below.
        Observable loadingStarted = new ObservableMap(requests, loadingStartAdapter);
        StateMappers loadingEndMapper = new StateMappers(27);
        StateMapperAdapter loadingEndAdapter = new StateMapperAdapter(loadingEndMapper, 28);
        // loading flag, not loading until the first request
        Observable loading = RxExtensions.replayLatest(Observable.merge(loadingStarted, new ObservableMap(responses, loadingEndAdapter)).startWith(Boolean.FALSE));
        // Only failed calls reach the result stream (as notices); answered ones go to errors, the success stream.
        Observable refreshResults = responses.ofType(CodedFailure.class);
        ErrorMessageMapper errorMessageMapper = ErrorMessageMapper.KIND_6;
        StateMapperAdapter resultMapper = new StateMapperAdapter(errorMessageMapper, 0);
        Observable results = RxExtensions.publishLatest(RxExtensions.materializeOnSignal(new ObservableMap(refreshResults, resultMapper)));
        Observable failures = responses.ofType(ContractEntry.class);
        StateMappers failureMapper = new StateMappers(28);
        StateMapperAdapter failureAdapter = new StateMapperAdapter(failureMapper, 29);
        Observable errors = RxExtensions.publishLatest(new ObservableMap(failures, failureAdapter));
        // The loading flag and the errors stream form the screen state, and results is returned
        // beside it as a separate stream.
        return new ChangePasswordAppModelOutput(new ChangePasswordAppOutput(loading, errors), results);
    }
}
