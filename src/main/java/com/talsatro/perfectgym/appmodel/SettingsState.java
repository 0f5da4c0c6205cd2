package com.talsatro.perfectgym.appmodel;

import app.mapping.ChangePasswordAppOutput;
import app.mapping.DbApiForwarder;
import app.mapping.DbApiRequests;
import app.mapping.ErrorMessageMapper;
import app.mapping.RequestAdapter;
import app.mapping.ResultMapper;
import app.mapping.SettingsAppOutput;
import app.mapping.StateMapperAdapter;
import app.mapping.StateMappers;
import app.model.requests.Failure;
import app.model.requests.RefreshResult;
import app.support.RxExtensions;

public abstract class SettingsState {
    public static final SettingsAppOutput createSettingsState(eh.f0_2 event, DbApiForwarder dbApi) {
        StateMappers requestMapper = new StateMappers(24);
        StateMapperAdapter requestAdapter = new StateMapperAdapter(requestMapper, 26);
        // Requests are published so the API call and the loading-start flag observe the same
        // emissions.
        dg.c_2 requests = RxExtensions.publishLatest(new eh.f0_2(event, requestAdapter, 3));
        DbApiRequests apiRequests = new DbApiRequests(dbApi, 1);
        RequestAdapter apiRequestAdapter = new RequestAdapter(apiRequests, 0);
        // The response is replayed so the loading-end flag, the results and the errors all read a
        // single call.
        qg.g_2 responses = RxExtensions.replayLatest(new dh.e_2(requests, apiRequestAdapter, 1));
        StateMappers loadingStartMapper = new StateMappers(26);
        StateMapperAdapter loadingStartAdapter = new StateMapperAdapter(loadingStartMapper, 27);
        // Each request flips loading on; each response, success or failure, flips it back off.
        eh.f0_2 loadingStarted = new eh.f0_2(requests, loadingStartAdapter, 3);
        StateMappers loadingEndMapper = new StateMappers(27);
        StateMapperAdapter loadingEndAdapter = new StateMapperAdapter(loadingEndMapper, 28);
        // loading flag, not loading until the first request
        dg.c_2 loading = RxExtensions.replayLatest(qg.g_2.B(loadingStarted, new eh.f0_2(responses, loadingEndAdapter, 3)).I(Boolean.FALSE));
        // Only refresh results reach the result stream; failures go to errors instead.
        eh.f0_2 refreshResults = responses.F(RefreshResult.class);
        ErrorMessageMapper errorMessageMapper = ErrorMessageMapper.KIND_6;
        ResultMapper resultMapper = new ResultMapper(errorMessageMapper, 0);
        dg.c_2 results = RxExtensions.publishLatest(RxExtensions.materializeOnSignal(new eh.f0_2(refreshResults, resultMapper, 3)));
        eh.f0_2 failures = responses.F(Failure.class);
        StateMappers failureMapper = new StateMappers(28);
        StateMapperAdapter failureAdapter = new StateMapperAdapter(failureMapper, 29);
        dg.c_2 errors = RxExtensions.publishLatest(new eh.f0_2(failures, failureAdapter, 3));
        // The change-password output combines loading with errors, while results are passed
        // separately.
        return new SettingsAppOutput(new ChangePasswordAppOutput(loading, errors), results);
    }
}
