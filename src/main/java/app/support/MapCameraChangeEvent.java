/*
 * Name-only analytics event shared as INSTANCE with the name "map_CameraChange"; all instances
 * compare equal and hash alike.
 */
package app.support;

public final class MapCameraChangeEvent extends AnalyticsEvent {
    public static final MapCameraChangeEvent INSTANCE = new MapCameraChangeEvent("map_CameraChange");

    public MapCameraChangeEvent(String str) {
        super(str);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MapCameraChangeEvent)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -1598365962;
    }

    /**
     * Prints a short label, not the event name given to the superclass.
     */
    public final String toString() {
        return "MapCameraChange";
    }
}
