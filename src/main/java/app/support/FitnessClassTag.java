/*
 * A single "Aerobics" tag that passes its label, a string resource and a drawable resource to
 * EventMapper.
 */
package app.support;

import com.perfectgym.perfectgymgo2.oktopus.R;

public final class FitnessClassTag extends EventMapper {
    public static final FitnessClassTag INSTANCE = new FitnessClassTag("Aerobics", R.string.class_tag_aerobics, R.drawable.class_tag_fitness);

    public FitnessClassTag(String str, int i, int i2) {
        super(str, i, i2);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FitnessClassTag)) {
            return false;
        }
        // All instances are equal, because no field is compared; this matches the constant hash
        // code.
        return true;
    }

    @Override
    public int hashCode() {
        return 1242402450;
    }

    @Override
    public String toString() {
        // Returns the same text that was passed to the constructor as the label.
        return "Aerobics";
    }
}
