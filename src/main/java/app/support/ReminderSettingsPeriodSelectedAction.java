/*
 * AnalyticsEvent named "classReminderSettings_selectedPeriod", shared through one INSTANCE.
 */
package app.support;

public final class ReminderSettingsPeriodSelectedAction extends AnalyticsEvent {

    public static final ReminderSettingsPeriodSelectedAction INSTANCE = new ReminderSettingsPeriodSelectedAction("classReminderSettings_selectedPeriod");

    public ReminderSettingsPeriodSelectedAction(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReminderSettingsPeriodSelectedAction)) {
            return false;
        }
        // All instances compare equal, because no field is compared, so they share the constant
        // hash code.
        return true;
    }

    @Override
    public int hashCode() {
        return -583235924;
    }

    @Override
    public String toString() {
        // A label that differs from the event name given to the constructor.
        return "ReminderSettingsPeriodSelected";
    }
}
