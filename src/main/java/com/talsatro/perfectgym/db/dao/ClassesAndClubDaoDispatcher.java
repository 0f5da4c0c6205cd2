/*
 * Routes a single SQLiteConnection to one of thirty static callbacks of the class-related and
 * club-related DAO implementations, each offered as a _DB_Impl and a _NewDB_Impl variant. The
 * integer given at construction picks the callback. invoke then casts its argument and returns
 * whatever that callback returns, as Object. The instance stores nothing but that integer, so one
 * instance can be invoked again and again with different connections.
 */
package com.talsatro.perfectgym.db.dao;

import androidx.sqlite.SQLiteConnection;
import function.Mapper;
import kotlin.jvm.functions.Function1;

/**
 * Runs one of the DAO implementations' connection callbacks, chosen by selector.
 */
public final class ClassesAndClubDaoDispatcher implements Function1 {

  /**
   * Final, so an instance always reaches the same callback. Values 0 to 28 map to explicit cases,
   * and every other value, negative or larger, falls to the default branch.
   */
  public final int selector;

  /**
   * No range check happens here: selector 29, 100 or -1 all behave the same and run the default
   * callback.
   */
  public ClassesAndClubDaoDispatcher(final int selector) {
    this.selector = selector;
  }

  /**
   * The callbacks here take only the connection, so this dispatcher carries no other state. A
   * non-SQLiteConnection argument throws ClassCastException.
   */
  @Override
  public Object invoke(final Object con) {
    // Selector numbers are positional and do not pair the two variants of a DAO. Selector 1 runs
    // the _DB_Impl deleteAllRows of rating summaries, while its _NewDB_Impl counterpart is
    // selector 4. Adding or removing a case changes what existing numbers run for anything that
    // constructs these objects.
    switch (selector) {
      case 0:
        return DbClassesTypeTagDao_NewDB_Impl.deleteDeletedRows((SQLiteConnection) con);

      case 1:
        return DbClassesTypesRatingSummaryDao_DB_Impl.deleteAllRows((SQLiteConnection) con);

      case 2:
        return DbClassesTypesRatingSummaryDao_DB_Impl.queryMaxTimestamp((SQLiteConnection) con);

      case 3:
        return DbClassesTypesRatingSummaryDao_NewDB_Impl.queryMaxTimestamp((SQLiteConnection) con);

      case 4:
        return DbClassesTypesRatingSummaryDao_NewDB_Impl.deleteAllRows((SQLiteConnection) con);

      case 5:
        return DbClassesVisitDao_DB_Impl.deleteAllVisits((SQLiteConnection) con);

      case 6:
        return DbClassesVisitDao_DB_Impl.queryMaxTimestamp((SQLiteConnection) con);

      case 7:
        return DbClassesVisitDao_DB_Impl.queryUnratedVisits((SQLiteConnection) con);

      case 8:
        return DbClassesVisitDao_NewDB_Impl.queryMaxTimestamp((SQLiteConnection) con);

      case 9:
        return DbClassesVisitDao_NewDB_Impl.queryUnratedVisits((SQLiteConnection) con);

      case 10:
        return DbClassesVisitDao_NewDB_Impl.deleteAllVisits((SQLiteConnection) con);

      case 11:
        return DbClubDao_DB_Impl.deleteDeletedClubs((SQLiteConnection) con);

      case 12:
        return DbClubDao_DB_Impl.queryMaxTimestamp((SQLiteConnection) con);

      case 13:
        return DbClubDao_DB_Impl.queryDbClubs((SQLiteConnection) con);

      case 14:
        return DbClubDao_DB_Impl.queryVisibleOnMap((SQLiteConnection) con);

      case 15:
        return DbClubDao_DB_Impl.deleteAllClubs((SQLiteConnection) con);

      case 16:
        return DbClubDao_DB_Impl.queryClubs((SQLiteConnection) con);

      case 17:
        return DbClubDao_NewDB_Impl.queryNotDeletedClubs((SQLiteConnection) con);

      case 18:
        return DbClubDao_NewDB_Impl.deleteDeletedClubs((SQLiteConnection) con);

      case 19:
        return DbClubDao_NewDB_Impl.queryVisibleOnMapClubs((SQLiteConnection) con);

      case 20:
        return DbClubDao_NewDB_Impl.selectMaxTimestamp((SQLiteConnection) con);

      case 21:
        return DbClubDao_NewDB_Impl.deleteAllClubs((SQLiteConnection) con);

      case 22:
        return DbClubDao_NewDB_Impl.queryNotDeletedDbClubs((SQLiteConnection) con);

      case 23:
        return DbClubLimitDao_DB_Impl.clearDeletedStatement((SQLiteConnection) con);

      case 24:
        return DbClubLimitDao_DB_Impl.clearStatement((SQLiteConnection) con);

      case 25:
        return DbClubLimitDao_NewDB_Impl.clearDeletedStatement((SQLiteConnection) con);

      case 26:
        return DbClubLimitDao_NewDB_Impl.clearStatement((SQLiteConnection) con);

      case 27:
        return DbClubPhotoDao_DB_Impl.clearDeletedStatement((SQLiteConnection) con);

      case 28:
        return DbClubPhotoDao_DB_Impl.clearStatement((SQLiteConnection) con);

      // Reached for any selector outside 0 to 28, so it is not an error path. A bad selector runs
      // DbClubPhotoDao_NewDB_Impl.deleteDeletedPhotos instead of failing.
      default:
        return DbClubPhotoDao_NewDB_Impl.deleteDeletedPhotos((SQLiteConnection) con);
    }
  }
}
