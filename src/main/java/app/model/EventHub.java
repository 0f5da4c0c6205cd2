package app.model;

/**
 * Two event streams; closing the hub is part of the contract.
 */
public interface EventHub extends AutoCloseable {
    com.jakewharton.rxrelay2.Relay getEvents();

    com.jakewharton.rxrelay2.Relay getEventS();

    /**
     * The model's states from now on, the latest one kept for reading back.
     */
    default events.StateRelay<Object> states() {
        return EventHubStates.of(this);
    }
}
