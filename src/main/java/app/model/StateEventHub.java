package app.model;

/**
 * Callback that also exposes a state stream.
 */
public interface StateEventHub extends Callback {
    qg.g_2 getEventS();
}
