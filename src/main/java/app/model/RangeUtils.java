/*
 * Integer progression arithmetic that handles negative numbers by shifting each remainder into the
 * range 0 to |step| - 1.
 */
package app.model;

public abstract class RangeUtils {

    // Last element of the progression that starts at bound and moves towards value by step.
    public static final int clampStep(int bound, int value, int step) {
        int offset;
        if (step > 0) {
            if (bound >= value) {
                return value;
            }
            int valueRemainder = value % step;
            int valueRemainderPos = valueRemainder < 0 ? valueRemainder + step : valueRemainder;
            int boundRemainder = bound % step;
            offset = (valueRemainderPos - (boundRemainder < 0 ? boundRemainder + step : boundRemainder)) % step;
            // Example: bound 1, value 8, step 3 gives remainders 2 and 1 and offset 1, so the
            // result is 7, from 1, 4, 7.
            return value - (offset < 0 ? offset + step : offset);
        }

        if (step < 0) {
            if (bound <= value) {
                return value;
            }

            int absStep = -step;
            int boundRemainder = bound % absStep;
            int boundRemainderPos = boundRemainder < 0 ? boundRemainder + absStep : boundRemainder;
            int valueRemainder = value % absStep;
            offset = (boundRemainderPos - (valueRemainder < 0 ? valueRemainder + absStep : valueRemainder)) % absStep;
            // Example: bound 8, value 1, step -3 gives remainders 2 and 1 and offset 1, so the
            // result is 2, from 8, 5, 2.
            return (offset < 0 ? offset + absStep : offset) + value;
        }

        throw new IllegalArgumentException("Step is zero.");
    }
}
