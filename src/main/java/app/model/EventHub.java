package app.model;

/**
 * Two event streams; closing the hub is part of the contract.
 */
public interface EventHub extends AutoCloseable {
    com.jakewharton.rxrelay2.Relay getEvents();

    com.jakewharton.rxrelay2.Relay getEventS();
}
