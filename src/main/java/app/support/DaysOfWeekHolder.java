/*
 * Exposes the DayOfWeek values as a Kotlin EnumEntries list, Monday first and Sunday last.
 */
package app.support;

import java.time.DayOfWeek;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public abstract class DaysOfWeekHolder {
    public static final EnumEntries daysOfWeek = EnumEntriesKt.enumEntries(DayOfWeek.values());
}
