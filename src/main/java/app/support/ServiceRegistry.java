package app.support;

/**
 * Starts and stops the location updates that the club screens use (AppCommandHandler's
 * RegisterGeofenceEvents).
 */
public interface ServiceRegistry {
    void register();

    void unregister();
}
