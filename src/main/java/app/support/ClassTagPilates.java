/*
 * Class tag shared as INSTANCE that pairs the text "Pilates" with a string resource and a drawable
 * resource; all instances compare equal and share one hash code, whatever arguments built them.
 */
package app.support;

import com.perfectgym.perfectgymgo2.oktopus.R;

public final class ClassTagPilates extends TranslatedMessage {
    public static final ClassTagPilates INSTANCE = new ClassTagPilates("Pilates", R.string.class_tag_pilates, R.drawable.class_tag_pilates);

    public ClassTagPilates(String str, int stringRes, int drawableRes) {
        super(str, stringRes, drawableRes);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClassTagPilates)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -1224808902;
    }

    public final String toString() {
        return "Pilates";
    }
}
