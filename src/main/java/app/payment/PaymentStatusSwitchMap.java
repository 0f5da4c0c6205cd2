/*
 * Builds a table that gives each of seven PaymentStatus constants a fixed number from 1 to 7,
 * found by indexing with the constant's ordinal. The numbers do not depend on the order in which
 * PaymentStatus declares its constants.
 */
package app.payment;

import com.talsatro.perfectgym.data.PaymentStatus;

public abstract class PaymentStatusSwitchMap {
    public static final int[] $SwitchMap$com$talsatro$perfectgym$data$PaymentStatus;

    static {
        // The array has one slot per enum constant. Any constant not listed below, or any whose
        // lookup throws NoSuchFieldError, keeps the default 0.
        int[] map = new int[PaymentStatus.values().length];
        try {
            map[PaymentStatus.Unknown.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[PaymentStatus.Succeed.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[PaymentStatus.SucceedConfirmed.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[PaymentStatus.Failed.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[PaymentStatus.InProgress.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[PaymentStatus.ToPay.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[PaymentStatus.NothingToPay.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$talsatro$perfectgym$data$PaymentStatus = map;
    }
}
