package app.support;

import app.events.EventRelay;
import app.events.EventSource;
import app.events.EventSubject;
import app.model.EventHub;

/**
 * Hub whose outgoing and incoming streams are separate objects; close does nothing.
 */
public final class EventChannels implements EventHub {
    public final EventRelay publishRelay = new EventRelay();
    public final EventSubject eventSubjectEvents = new EventSubject();

    @Override
    public EventSource getEvents() {
        return publishRelay;
    }

    @Override
    public void close() {}

    @Override
    public EventSource getEventS() {
        return eventSubjectEvents;
    }
}
