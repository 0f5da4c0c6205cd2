/*
 * AnalyticsEvent named "perfectScore_RefreshPerfectScore", shared through one INSTANCE.
 */
package app.support;

public final class RefreshPerfectScoreAction extends AnalyticsEvent {

    public static final RefreshPerfectScoreAction INSTANCE = new RefreshPerfectScoreAction("perfectScore_RefreshPerfectScore");

    public RefreshPerfectScoreAction(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RefreshPerfectScoreAction)) {
            return false;
        }
        // Every instance equals every other, whatever name it holds, which the constant hash code
        // keeps consistent.
        return true;
    }

    @Override
    public int hashCode() {
        return 1065244357;
    }

    @Override
    public String toString() {
        return "RefreshPerfectScore";
    }
}
