/*
 * Builds the dashboard banner state from a stream of selected accounts and a database API call,
 * plus a second output driven by events. Each selected account starts a load by its company id.
 * Successes, failures and navigation items that pass a null check are each mapped to a state
 * value, merged and replayed to later subscribers. The event stream then gates that state and maps
 * it into the second output.
 */
package com.talsatro.perfectgym.appmodel;

import io.reactivex.Observable;

import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableMap;

import app.mapping.AppActionMapper;
import app.mapping.BannerAppOutput;
import app.mapping.DbApiForwarder;
import app.mapping.BannerAppModelOutput;
import app.mapping.SelectorAdapter;
import app.model.requests.ContractEntry;
import app.model.requests.SimpleFailure;
import app.support.RxExtensions;
import app.support.ValueHolder;
import com.talsatro.perfectgym.data.RemoteAccountDetails;

public abstract class DashboardState {
    public static final BannerAppModelOutput createDashboardState(Observable events, Observable navigation, DbApiForwarder dbApi) {
        Observable navigationEvents = RxExtensions.materializeOnSignal(navigation);
        // switchMap drops the load still running for an earlier account when a new one arrives, so
        // only the latest account's result reaches the state. The cast assumes each navigation
        // item is a RemoteAccountDetails.
        Observable loadResults = RxExtensions.replayLatest(navigationEvents.switchMap(account -> ((Observable) dbApi.invoke(((RemoteAccountDetails) account).getCompanyId())).map(ContractEntry::new)));
        Observable successes = loadResults.ofType(ContractEntry.class);
        AppActionMapper successMapper = new AppActionMapper(11);
        Observable successItems = new ObservableMap(successes, successMapper::invoke);
        AppActionMapper successStateMapper = new AppActionMapper(5);
        Observable successStates = RxExtensions.replayLatest(new ObservableMap(successItems, successStateMapper::invoke));
        // Failures are picked from the same replayed results by type, so a result matching neither
        // ContractEntry nor SimpleFailure reaches neither branch.
        Observable failures = RxExtensions.publishLatest(loadResults.ofType(SimpleFailure.class));
        // A failed load empties the banner.
        Observable failureStates = new ObservableMap(failures, failure -> new ValueHolder(null));
        // No selected account empties the banner.
        AppActionMapper navigationMapper = new AppActionMapper(7);
        Observable filteredNavigation = new ObservableFilter(navigation, selected -> navigationMapper.invoke(selected) == null);
        AppActionMapper loadingStateMapper = new AppActionMapper(8);
        // merged dashboard state, starting with an empty value
        Observable state = RxExtensions.replayLatest(Observable.merge(successStates, failureStates, new ObservableMap(filteredNavigation, loadingStateMapper::invoke)).startWith(new ValueHolder(null)));
        Observable stateOnEvent = RxExtensions.takeUntilSignal(events, state);
        AppActionMapper eventMapper = new AppActionMapper(9);
        Observable mappedEvents = RxExtensions.materializeOnSignal(new ObservableMap(stateOnEvent, eventMapper::invoke));
        AppActionMapper outputMapper = new AppActionMapper(10);
        Observable output = new ObservableMap(mappedEvents, outputMapper::invoke);
        // The banner gets the replayed state directly, not the event-gated copy.
        return new BannerAppModelOutput(new BannerAppOutput(state), output);
    }
}
