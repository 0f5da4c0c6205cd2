/*
 * Builds three int tables once, when the class loads, that turn an enum constant's ordinal into a
 * case number for switches over UnitSystem, GoalPeriod and
 * TrackingServiceActivityGoApiDto.ActivityType. A switch reads table[value.ordinal()] and branches
 * on that number, so it keeps working if the constants are reordered.
 */
package app.support;

import com.talsatro.perfectgym.data.GoalPeriod;
import com.talsatro.perfectgym.data.UnitSystem;
import com.talsatro.perfectgym.entitiesendpoint.responses.TrackingServiceActivityGoApiDto;

/**
 * Ordinal-to-case lookup tables used by switches over these enums.
 */
public abstract class EnumSwitchMaps {
  /**
   * METRIC maps to case 1 and IMPERIAL to case 2; any other UnitSystem constant reads 0, which no
   * case matches.
   */
  public static final int[] $SwitchMap$com$talsatro$perfectgym$data$UnitSystem;
  public static final int[] $SwitchMap$com$talsatro$perfectgym$data$GoalPeriod;
  public static final int[] $SwitchMap$com$talsatro$perfectgym$entitiesendpoint$responses$TrackingServiceActivityGoApiDto$ActivityType;

  static {
    // Sized from values().length so every ordinal is a valid index; Java fills the new array with
    // zeros.
    int[] unitSystemMap = new int[UnitSystem.values().length];
    // If this constant is missing at run time, the NoSuchFieldError is swallowed, its slot stays 0
    // and the later entries are still filled.
    try {
      unitSystemMap[UnitSystem.METRIC.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      unitSystemMap[UnitSystem.IMPERIAL.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    $SwitchMap$com$talsatro$perfectgym$data$UnitSystem = unitSystemMap;
    // Daily maps to 1, Weekly to 2 and Unknown to 3; for example, if Weekly has ordinal 1,
    // goalPeriodMap[1] becomes 2.
    int[] goalPeriodMap = new int[GoalPeriod.values().length];
    try {
      goalPeriodMap[GoalPeriod.Daily.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      goalPeriodMap[GoalPeriod.Weekly.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      goalPeriodMap[GoalPeriod.Unknown.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    $SwitchMap$com$talsatro$perfectgym$data$GoalPeriod = goalPeriodMap;
    // Activity types from running through dailyActivity get cases 1 to 6 in the order listed.
    int[] activityTypeMap = new int[TrackingServiceActivityGoApiDto.ActivityType.values().length];
    try {
      activityTypeMap[TrackingServiceActivityGoApiDto.ActivityType.running.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      activityTypeMap[TrackingServiceActivityGoApiDto.ActivityType.cycling.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      activityTypeMap[TrackingServiceActivityGoApiDto.ActivityType.clubVisit.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      activityTypeMap[TrackingServiceActivityGoApiDto.ActivityType.classVisit.ordinal()] = 4;
    } catch (NoSuchFieldError e) {
    }
    try {
      activityTypeMap[TrackingServiceActivityGoApiDto.ActivityType.swimming.ordinal()] = 5;
    } catch (NoSuchFieldError e) {
    }
    try {
      activityTypeMap[TrackingServiceActivityGoApiDto.ActivityType.dailyActivity.ordinal()] = 6;
    } catch (NoSuchFieldError e) {
    }
    $SwitchMap$com$talsatro$perfectgym$entitiesendpoint$responses$TrackingServiceActivityGoApiDto$ActivityType = activityTypeMap;
  }
}
