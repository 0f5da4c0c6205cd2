package app.model;

/**
 * Two event streams; closing the hub is part of the contract.
 */
public interface EventHub extends AutoCloseable {
    eg.f_2 getEvents();

    eg.f_2 getEventS();
}
