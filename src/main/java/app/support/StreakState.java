/*
 * Immutable pair of streak counts, longest and current, with value equality over both fields.
 */
package app.support;

public final class StreakState {
    public final int current;
    public final int longest;

    /**
     * The parameter order puts longest before current, the reverse of the field order.
     */
    public StreakState(int longest, int current) {
        this.longest = longest;
        this.current = current;
    }

    // bit 0 of mask sets longest to 0; current always starts at 0
    public StreakState(int longest, int mask, int marker) {
        this((mask & 1) != 0 ? 0 : longest, 0);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StreakState)) {
            return false;
        }
        StreakState streakState = (StreakState) obj;
        return this.longest == streakState.longest && this.current == streakState.current;
    }

    public final int hashCode() {
        // Combines the fields with a factor of 31: longest=2 and current=3 give 2*31+3 = 65.
        return Integer.hashCode(this.current) + (Integer.hashCode(this.longest) * 31);
    }

    public final String toString() {
        // The text uses the label Acc, for example Acc(longest=2, current=3).
        StringBuilder stringBuilder = new StringBuilder("Acc(longest=");
        stringBuilder.append(this.longest);
        stringBuilder.append(", current=");
        stringBuilder.append(this.current);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
