/*
 * Builds a static table indexed by DayOfWeek ordinal that gives each day a number, MONDAY 1
 * through SUNDAY 7; any slot left unset stays 0.
 */
package app.mapping;

import java.time.DayOfWeek;

public abstract class DayOfWeekMap {
   public static final int[] $SwitchMap$java$time$DayOfWeek;

   static {
      int[] map = new int[DayOfWeek.values().length];
      // Each assignment is guarded on its own, so a constant missing at run time skips only its
      // slot instead of failing class initialisation.
      try {
         map[DayOfWeek.MONDAY.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         map[DayOfWeek.TUESDAY.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         map[DayOfWeek.WEDNESDAY.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         map[DayOfWeek.THURSDAY.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         map[DayOfWeek.FRIDAY.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         map[DayOfWeek.SATURDAY.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         map[DayOfWeek.SUNDAY.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$java$time$DayOfWeek = map;
   }
}
