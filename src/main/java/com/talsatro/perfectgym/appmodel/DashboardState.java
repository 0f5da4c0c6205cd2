package com.talsatro.perfectgym.appmodel;

import io.reactivex.Observable;

import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableMap;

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
    public static final EventMapper createDashboardState(Observable events, Observable navigation, DbApiForwarder dbApi) {
        Observable navigationEvents = RxExtensions.materializeOnSignal(navigation);
        AppActionMapper loadAction = new AppActionMapper(10, dbApi);
        // Each navigation signal triggers a load through the API forwarder, and the latest result
        // is replayed so the success and failure branches below share one load.
        Observable loadResults = RxExtensions.replayLatest(navigationEvents.M(new FunctionAdapter(loadAction, 0)));
        // Only list results count as success; anything of another type is dropped from this
        // branch.
        Observable successes = loadResults.ofType(ListHolder.class);
        ActionMapper successMapper = new ActionMapper(11);
        FunctionAdapter successAdapter = new FunctionAdapter(successMapper, 1);
        Observable successItems = new ObservableMap(successes, successAdapter);
        ActionMapper successStateMapper = new ActionMapper(5);
        SelectorAdapter successStateSelector = new SelectorAdapter(successStateMapper, 24);
        Observable successStates = RxExtensions.replayLatest(new ObservableMap(successItems, successStateSelector));
        // Failures are split out by type, so a result that is neither a list nor a failure reaches
        // no state at all.
        Observable failures = RxExtensions.publishLatest(loadResults.ofType(SimpleFailure.class));
        ActionMapper failureStateMapper = new ActionMapper(6);
        SelectorAdapter failureStateSelector = new SelectorAdapter(failureStateMapper, 25);
        Observable failureStates = new ObservableMap(failures, failureStateSelector);
        ActionMapper navigationMapper = new ActionMapper(7);
        SelectorAdapter navigationSelector = new SelectorAdapter(navigationMapper, 26);
        Observable filteredNavigation = new ObservableFilter(navigation, navigationSelector);
        ActionMapper loadingStateMapper = new ActionMapper(8);
        SelectorAdapter loadingStateSelector = new SelectorAdapter(loadingStateMapper, 27);
        // merged dashboard state, starting with an empty value
        Observable state = RxExtensions.replayLatest(Observable.merge(successStates, failureStates, new ObservableMap(filteredNavigation, loadingStateSelector)).startWith(new ValueHolder(null)));
        // The state stream is sampled against user events, so each event sees the most recent
        // state.
        Observable stateOnEvent = RxExtensions.takeUntilSignal(events, state);
        ActionMapper eventMapper = new ActionMapper(9);
        SelectorAdapter eventSelector = new SelectorAdapter(eventMapper, 28);
        Observable mappedEvents = RxExtensions.materializeOnSignal(new ObservableMap(stateOnEvent, eventSelector));
        ActionMapper outputMapper = new ActionMapper(10);
        SelectorAdapter outputSelector = new SelectorAdapter(outputMapper, 29);
        Observable output = new ObservableMap(mappedEvents, outputSelector);
        // The same replayed state backs both the banner output and the event mapping.
        return new EventMapper(new BannerAppOutput(state), output);
    }
}
