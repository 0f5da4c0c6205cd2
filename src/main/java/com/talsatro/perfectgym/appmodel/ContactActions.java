/*
 * Turns three kinds of user events from one event subject into a single stream of contact actions
 * wrapped in a ContactClubAppModelOutput. Each kind is filtered by class, mapped through its own
 * ClubDetailsMappers instance and passed through RxExtensions.publishLatest before the three
 * streams are merged.
 */
package com.talsatro.perfectgym.appmodel;

import io.reactivex.Observable;

import events.EventSubject;
import io.reactivex.internal.operators.observable.ObservableMap;

import app.mapping.ClubDetailsMappers;
import app.mapping.ContactClubAppModelOutput;
import io.reactivex.functions.Function;
import app.support.RxExtensions;

public abstract class ContactActions {
    public static final ContactClubAppModelOutput createContactActions(EventSubject event) {
        Observable sendEmailEvents = event.ofType(AppEvent.User.SendEmail.class);
        ClubDetailsMappers emailMapper = new ClubDetailsMappers(20);
        // The method reference adapts the mapper to an RxJava Function so ObservableMap can apply
        // it to each email event.
        Function emailAdapter = emailMapper::invoke;
        Observable emailActions = RxExtensions.publishLatest(new ObservableMap(sendEmailEvents, emailAdapter));
        Observable dialPhoneEvents = event.ofType(AppEvent.User.DialPhone.class);
        ClubDetailsMappers phoneMapper = new ClubDetailsMappers(21);
        Function phoneAdapter = phoneMapper::invoke;
        Observable phoneActions = RxExtensions.publishLatest(new ObservableMap(dialPhoneEvents, phoneAdapter));
        Observable openMapEvents = event.ofType(AppEvent.User.OpenMap.class);
        ClubDetailsMappers mapMapper = new ClubDetailsMappers(22);
        Function mapAdapter = mapMapper::invoke;
        // Observable.merge interleaves items from the three streams as they arrive, so output
        // order follows event timing, not argument order.
        Observable actions = Observable.merge(emailActions, RxExtensions.publishLatest(new ObservableMap(openMapEvents, mapAdapter)), phoneActions);
        return new ContactClubAppModelOutput(actions);
    }
}
