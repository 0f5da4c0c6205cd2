/*
 * Class tag shared as INSTANCE that pairs the text "Senior" with a string resource and a drawable
 * resource; all instances compare equal and share one hash code, whatever arguments built them.
 */
package app.support;

import com.perfectgym.perfectgymgo2.oktopus.R;

public final class ClassTagSenior extends TranslatedMessage {
    public static final ClassTagSenior INSTANCE = new ClassTagSenior("Senior", R.string.class_tag_senior, R.drawable.class_tag_seniors);

    public ClassTagSenior(String str, int stringRes, int drawableRes) {
        super(str, stringRes, drawableRes);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClassTagSenior)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 1428223850;
    }

    public final String toString() {
        return "Senior";
    }
}
