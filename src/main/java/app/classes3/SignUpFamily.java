/*
 * Stateless screen event used through its shared INSTANCE; any two SignUpFamily objects compare
 * equal and return the same fixed hash code.
 */
package app.classes3;

public final class SignUpFamily extends ScreenEvent {
    public static final SignUpFamily INSTANCE = new SignUpFamily();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SignUpFamily)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 1082070073;
    }

    public final String toString() {
        return "SignUpFamily";
    }
}
