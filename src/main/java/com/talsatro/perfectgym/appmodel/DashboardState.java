package com.talsatro.perfectgym.appmodel;

import app.mapping.ActionMapper;
import app.mapping.AppActionMapper;
import app.mapping.BannerAppOutput;
import app.mapping.DbApiForwarder;
import app.mapping.EventMapper;
import app.mapping.FunctionAdapter;
import app.mapping.SelectorAdapter;
import app.model.requests.ListHolder;
import app.model.requests.SimpleFailure;
import app.support.RxExtensions;
import app.support.ValueHolder;

/**
 * Builds the dashboard pipeline from user events and navigation; it holds no instance state, so
 * everything lives in the returned streams.
 */
public abstract class DashboardState {
    public static final EventMapper createDashboardState(eh.f0_2 events, dg.c_2 navigation, DbApiForwarder dbApi) {
        qg.g_2 navigationEvents = RxExtensions.materializeOnSignal(navigation);
        AppActionMapper loadAction = new AppActionMapper(10, dbApi);
        // Each navigation signal triggers a load through the API forwarder, and the latest result
        // is replayed so the success and failure branches below share one load.
        qg.g_2 loadResults = RxExtensions.replayLatest(navigationEvents.M(new FunctionAdapter(loadAction, 0)));
        // Only list results count as success; anything of another type is dropped from this
        // branch.
        eh.f0_2 successes = loadResults.F(ListHolder.class);
        ActionMapper successMapper = new ActionMapper(11);
        FunctionAdapter successAdapter = new FunctionAdapter(successMapper, 1);
        eh.f0_2 successItems = new eh.f0_2(successes, successAdapter, 3);
        ActionMapper successStateMapper = new ActionMapper(5);
        SelectorAdapter successStateSelector = new SelectorAdapter(successStateMapper, 24);
        dg.c_2 successStates = RxExtensions.replayLatest(new eh.f0_2(successItems, successStateSelector, 3));
        // Failures are split out by type, so a result that is neither a list nor a failure reaches
        // no state at all.
        dg.c_2 failures = RxExtensions.publishLatest(loadResults.F(SimpleFailure.class));
        ActionMapper failureStateMapper = new ActionMapper(6);
        SelectorAdapter failureStateSelector = new SelectorAdapter(failureStateMapper, 25);
        eh.f0_2 failureStates = new eh.f0_2(failures, failureStateSelector, 3);
        ActionMapper navigationMapper = new ActionMapper(7);
        SelectorAdapter navigationSelector = new SelectorAdapter(navigationMapper, 26);
        eh.a0_2 filteredNavigation = new eh.a0_2(navigation, navigationSelector, 0);
        ActionMapper loadingStateMapper = new ActionMapper(8);
        SelectorAdapter loadingStateSelector = new SelectorAdapter(loadingStateMapper, 27);
        // merged dashboard state, starting with an empty value
        dg.c_2 state = RxExtensions.replayLatest(qg.g_2.C(successStates, failureStates, new eh.f0_2(filteredNavigation, loadingStateSelector, 3)).I(new ValueHolder(null)));
        // The state stream is sampled against user events, so each event sees the most recent
        // state.
        eh.p_2 stateOnEvent = RxExtensions.takeUntilSignal(events, state);
        ActionMapper eventMapper = new ActionMapper(9);
        SelectorAdapter eventSelector = new SelectorAdapter(eventMapper, 28);
        eh.f0_2 mappedEvents = RxExtensions.materializeOnSignal(new eh.f0_2(stateOnEvent, eventSelector, 3));
        ActionMapper outputMapper = new ActionMapper(10);
        SelectorAdapter outputSelector = new SelectorAdapter(outputMapper, 29);
        eh.f0_2 output = new eh.f0_2(mappedEvents, outputSelector, 3);
        // The same replayed state backs both the banner output and the event mapping.
        return new EventMapper(new BannerAppOutput(state), output);
    }
}
