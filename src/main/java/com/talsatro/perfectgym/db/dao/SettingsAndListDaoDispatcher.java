/*
 * Holds a DAO implementation and one argument, then on invoke passes both, with a connection, to
 * one of thirty static insert callbacks. These span favourites and perfect-score settings, feature
 * settings, goals, goal progress, opening hours and their exceptions, payment plans, pending
 * orders, perfect scores and levels, TorreRex bookings and types, product categories and product
 * clubs. The selector decides both which class owner must be and what type argument must be: a
 * settings object for four selectors and a List for the rest. Results are returned as Object
 * untouched.
 */
package com.talsatro.perfectgym.db.dao;

import com.talsatro.perfectgym.data.DbFavouritesSettings;
import com.talsatro.perfectgym.data.DbPerfectScoreSettings;

import androidx.sqlite.SQLiteConnection;
import function.Mapper;
import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * Runs one of the DAO implementations' insert callbacks on a connection, chosen by selector.
 */
public final class SettingsAndListDaoDispatcher implements Function1 {

  /**
   * Final. Values 0 to 28 are explicit cases, and any other value runs the
   * DbProductClubDao_NewDB_Impl branch.
   */
  public final int selector;

  /**
   * Cast in each branch to the DAO class the selector names, for example DbGoalDao_DB_Impl for
   * selector 4. Any other class throws ClassCastException in invoke.
   */
  public final Object owner;

  /**
   * Typed as Object because its expected type depends on the selector. It is a
   * DbFavouritesSettings for 0 and 1, a DbPerfectScoreSettings for 20 and 21, and a raw List for
   * every other selector.
   */
  public final Object argument;

  /**
   * Selector comes first here, whereas ListDaoDispatcher takes it last. Nothing checks that owner
   * and argument match the selector until invoke runs.
   */
  public SettingsAndListDaoDispatcher(final int selector, final Object owner,
      final Object argument) {
    this.selector = selector;
    this.owner = owner;
    this.argument = argument;
  }

  @Override
  public Object invoke(final Object con) {
    // Within a branch, Java evaluates the owner cast, then the argument cast, then the connection
    // cast. With a mismatched selector, the owner cast is the first to fail. A null owner or
    // argument passes its cast and is handed to the callback.
    switch (selector) {
      case 0:
        // Example: new SettingsAndListDaoDispatcher(0, dao, settings) reaches this line. It
        // requires dao to be a DbFavouritesSettingsDao_DB_Impl and settings to be a
        // DbFavouritesSettings.
        return DbFavouritesSettingsDao_DB_Impl.runInsert((DbFavouritesSettingsDao_DB_Impl) this.owner, (DbFavouritesSettings) this.argument, (SQLiteConnection) con);

      case 1:
        return DbFavouritesSettingsDao_NewDB_Impl.insertSettings((DbFavouritesSettingsDao_NewDB_Impl) this.owner, (DbFavouritesSettings) this.argument, (SQLiteConnection) con);

      case 2:
        return DbFeatureSettingsDao_DB_Impl.insertFeatureSettings((DbFeatureSettingsDao_DB_Impl) this.owner, (List) this.argument, (SQLiteConnection) con);

      case 3:
        return DbFeatureSettingsDao_NewDB_Impl.insertAllFeatureSettings((DbFeatureSettingsDao_NewDB_Impl) this.owner, (List) this.argument, (SQLiteConnection) con);

      case 4:
        return DbGoalDao_DB_Impl.insertAllGoals((DbGoalDao_DB_Impl) this.owner, (List) this.argument, (SQLiteConnection) con);

      case 5:
        return DbGoalDao_NewDB_Impl.insertAllGoals((DbGoalDao_NewDB_Impl) this.owner, (List) this.argument, (SQLiteConnection) con);

      case 6:
        return DbGoalProgressDao_DB_Impl.insertAllGoalProgresses((DbGoalProgressDao_DB_Impl) this.owner, (List) this.argument, (SQLiteConnection) con);

      case 7:
        return DbGoalProgressDao_NewDB_Impl.insertAllInConnection((DbGoalProgressDao_NewDB_Impl) this.owner, (List) this.argument, (SQLiteConnection) con);

      case 8:
        return DbOpeningHoursDao_DB_Impl.insertAllInConnection((DbOpeningHoursDao_DB_Impl) this.owner, (List) this.argument, (SQLiteConnection) con);

      case 9:
        return DbOpeningHoursDao_NewDB_Impl.insertAllWithConnection((DbOpeningHoursDao_NewDB_Impl) this.owner, (List) this.argument, (SQLiteConnection) con);

      case 10:
        return DbOpeningHoursExceptionsDao_DB_Impl.insertAllWithConnection((DbOpeningHoursExceptionsDao_DB_Impl) this.owner, (List) this.argument, (SQLiteConnection) con);

      case 11:
        return DbOpeningHoursExceptionsDao_NewDB_Impl.runInsertAll((DbOpeningHoursExceptionsDao_NewDB_Impl) this.owner, (List) this.argument, (SQLiteConnection) con);

      case 12:
        return DbPaymentPlanDao_DB_Impl.runInsertAll((DbPaymentPlanDao_DB_Impl) this.owner, (List) this.argument, (SQLiteConnection) con);

      case 13:
        return DbPaymentPlanDao_NewDB_Impl.insertAllOn((DbPaymentPlanDao_NewDB_Impl) this.owner, (List) this.argument, (SQLiteConnection) con);

      case 14:
        return DbPendingOrderDao_DB_Impl.insertAllOn((DbPendingOrderDao_DB_Impl) this.owner, (List) this.argument, (SQLiteConnection) con);

      case 15:
        return DbPendingOrderDao_NewDB_Impl.insertAllPendingOrdersStatement((DbPendingOrderDao_NewDB_Impl) this.owner, (List) this.argument, (SQLiteConnection) con);

      case 16:
        return DbPerfectScoreDao_DB_Impl.insertAllPerfectScoresStatement((DbPerfectScoreDao_DB_Impl) this.owner, (List) this.argument, (SQLiteConnection) con);

      case 17:
        return DbPerfectScoreDao_NewDB_Impl.insertAllPerfectScoresStatement((DbPerfectScoreDao_NewDB_Impl) this.owner, (List) this.argument, (SQLiteConnection) con);

      case 18:
        return DbPerfectScoreLevelDao_DB_Impl.runInsertAll((DbPerfectScoreLevelDao_DB_Impl) this.owner, (List) this.argument, (SQLiteConnection) con);

      case 19:
        return DbPerfectScoreLevelDao_NewDB_Impl.runInsertAll((DbPerfectScoreLevelDao_NewDB_Impl) this.owner, (List) this.argument, (SQLiteConnection) con);

      case 20:
        // One of only two branches, besides 0 and 1, whose argument is not a List. Passing a List
        // here throws ClassCastException.
        return DbPerfectScoreSettingsDao_DB_Impl.runInsert((DbPerfectScoreSettingsDao_DB_Impl) this.owner, (DbPerfectScoreSettings) this.argument, (SQLiteConnection) con);

      case 21:
        return DbPerfectScoreSettingsDao_NewDB_Impl.insertPerfectScoreSettings((DbPerfectScoreSettingsDao_NewDB_Impl) this.owner, (DbPerfectScoreSettings) this.argument, (SQLiteConnection) con);

      case 22:
        return DbTorreRexBookingDao_DB_Impl.insertPersonalTrainings((DbTorreRexBookingDao_DB_Impl) this.owner, (List) this.argument, (SQLiteConnection) con);

      case 23:
        return DbTorreRexBookingDao_NewDB_Impl.insertStatement((DbTorreRexBookingDao_NewDB_Impl) this.owner, (List) this.argument, (SQLiteConnection) con);

      case 24:
        return DbTorreRexTypeDao_DB_Impl.insertAllStatement((DbTorreRexTypeDao_DB_Impl) this.owner, (List) this.argument, (SQLiteConnection) con);

      case 25:
        return DbTorreRexTypeDao_NewDB_Impl.insertAllAction((DbTorreRexTypeDao_NewDB_Impl) this.owner, (List) this.argument, (SQLiteConnection) con);

      case 26:
        return DbProductCategoryDao_DB_Impl.insertAllAction((DbProductCategoryDao_DB_Impl) this.owner, (List) this.argument, (SQLiteConnection) con);

      case 27:
        return DbProductCategoryDao_NewDB_Impl.insertAllProductCategories((DbProductCategoryDao_NewDB_Impl) this.owner, (List) this.argument, (SQLiteConnection) con);

      case 28:
        return DbProductClubDao_DB_Impl.insertAllProductClubs((DbProductClubDao_DB_Impl) this.owner, (List) this.argument, (SQLiteConnection) con);

      default:
        // Selector 29, or any value below 0 or above 28, reaches this branch. It expects a
        // DbProductClubDao_NewDB_Impl owner and a List argument.
        return DbProductClubDao_NewDB_Impl.insertAllProductClubs((DbProductClubDao_NewDB_Impl) this.owner, (List) this.argument, (SQLiteConnection) con);
    }
  }
}
