/*
 * Exposes two event subjects through the EventHub getters: getEvents returns publishRelay and
 * getEventS returns eventSubjectEvents.
 */
package app.support;

import com.jakewharton.rxrelay2.Relay;
import events.EventSubject;
import app.model.EventHub;

public final class EventChannels implements EventHub {
    public final EventSubject publishRelay = new EventSubject();
    public final EventSubject eventSubjectEvents = new EventSubject();

    @Override
    public Relay getEvents() {
        return publishRelay;
    }

    /**
     * Nothing is held to stop or release, so close does nothing.
     */
    @Override
    public void close() {}

    @Override
    public Relay getEventS() {
        return eventSubjectEvents;
    }
}
