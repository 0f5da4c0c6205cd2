/*
 * Class tag shared as INSTANCE that pairs the text "Outdoor" with a string resource and a drawable
 * resource; all instances compare equal and share one hash code, whatever arguments built them.
 */
package app.support;

import com.perfectgym.perfectgymgo2.oktopus.R;

public final class ClassTagOutdoor extends TranslatedMessage {
    public static final ClassTagOutdoor INSTANCE = new ClassTagOutdoor("Outdoor", R.string.class_tag_outdoor, R.drawable.class_tag_outdoor);

    public ClassTagOutdoor(String str, int stringRes, int drawableRes) {
        super(str, stringRes, drawableRes);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClassTagOutdoor)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -1761289726;
    }

    public final String toString() {
        return "Outdoor";
    }
}
