package app.support;

/**
 * Starts and stops the device's location updates (the app model's RegisterGeofenceEvents command).
 */
public interface ServiceRegistry {
    void register();

    void unregister();
}
