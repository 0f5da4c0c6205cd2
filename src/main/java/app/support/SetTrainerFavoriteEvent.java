/*
 * Name-only analytics event shared as INSTANCE with the name "trainerDetails_SetFavourite"; all
 * instances compare equal and hash alike.
 */
package app.support;

public final class SetTrainerFavoriteEvent extends AnalyticsEvent {
    public static final SetTrainerFavoriteEvent INSTANCE = new SetTrainerFavoriteEvent("trainerDetails_SetFavourite");

    public SetTrainerFavoriteEvent(String str) {
        super(str);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetTrainerFavoriteEvent)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -1761373622;
    }

    /**
     * Prints a fixed label that differs from the event name given to the superclass.
     */
    public final String toString() {
        return "SetTrainerFavorite";
    }
}
