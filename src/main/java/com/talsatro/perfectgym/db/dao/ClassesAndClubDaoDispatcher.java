package com.talsatro.perfectgym.db.dao;

import database.DatabaseConnection;
import function.Mapper;

/**
 * Runs one of the DAO implementations' connection callbacks, chosen by selector.
 */
public final class ClassesAndClubDaoDispatcher implements Mapper {

  /**
   * Values 0 to 28 choose a fixed callback, and every other value runs the default case. The
   * selector is fixed when the object is built.
   */
  public final int selector;

  public ClassesAndClubDaoDispatcher(final int selector) {
    this.selector = selector;
  }

  /**
   * The callbacks here take only the connection, so this dispatcher carries no other state. A
   * non-DatabaseConnection argument throws ClassCastException.
   */
  @Override
  public Object invoke(final Object con) {
    // Callers depend on each number's meaning, so new callbacks should get new numbers rather than
    // reuse existing ones.
    switch (selector) {
      case 0:
        return DbClassesTypeTagDao_NewDB_Impl.deleteDeletedRows((DatabaseConnection) con);

      case 1:
        return DbClassesTypesRatingSummaryDao_DB_Impl.deleteAllRows((DatabaseConnection) con);

      case 2:
        return DbClassesTypesRatingSummaryDao_DB_Impl.queryMaxTimestamp((DatabaseConnection) con);

      case 3:
        return DbClassesTypesRatingSummaryDao_NewDB_Impl.queryMaxTimestamp((DatabaseConnection) con);

      case 4:
        return DbClassesTypesRatingSummaryDao_NewDB_Impl.deleteAllRows((DatabaseConnection) con);

      case 5:
        return DbClassesVisitDao_DB_Impl.deleteAllVisits((DatabaseConnection) con);

      case 6:
        return DbClassesVisitDao_DB_Impl.queryMaxTimestamp((DatabaseConnection) con);

      case 7:
        return DbClassesVisitDao_DB_Impl.queryUnratedVisits((DatabaseConnection) con);

      case 8:
        return DbClassesVisitDao_NewDB_Impl.queryMaxTimestamp((DatabaseConnection) con);

      case 9:
        return DbClassesVisitDao_NewDB_Impl.queryUnratedVisits((DatabaseConnection) con);

      case 10:
        return DbClassesVisitDao_NewDB_Impl.deleteAllVisits((DatabaseConnection) con);

      case 11:
        return DbClubDao_DB_Impl.deleteDeletedClubs((DatabaseConnection) con);

      case 12:
        return DbClubDao_DB_Impl.queryMaxTimestamp((DatabaseConnection) con);

      case 13:
        return DbClubDao_DB_Impl.queryDbClubs((DatabaseConnection) con);

      case 14:
        return DbClubDao_DB_Impl.queryVisibleOnMap((DatabaseConnection) con);

      case 15:
        return DbClubDao_DB_Impl.deleteAllClubs((DatabaseConnection) con);

      case 16:
        return DbClubDao_DB_Impl.queryClubs((DatabaseConnection) con);

      case 17:
        return DbClubDao_NewDB_Impl.queryNotDeletedClubs((DatabaseConnection) con);

      case 18:
        return DbClubDao_NewDB_Impl.deleteDeletedClubs((DatabaseConnection) con);

      case 19:
        return DbClubDao_NewDB_Impl.queryVisibleOnMapClubs((DatabaseConnection) con);

      case 20:
        return DbClubDao_NewDB_Impl.selectMaxTimestamp((DatabaseConnection) con);

      case 21:
        return DbClubDao_NewDB_Impl.deleteAllClubs((DatabaseConnection) con);

      case 22:
        return DbClubDao_NewDB_Impl.queryNotDeletedDbClubs((DatabaseConnection) con);

      case 23:
        return DbClubLimitDao_DB_Impl.clearDeletedStatement((DatabaseConnection) con);

      case 24:
        return DbClubLimitDao_DB_Impl.clearStatement((DatabaseConnection) con);

      case 25:
        return DbClubLimitDao_NewDB_Impl.clearDeletedStatement((DatabaseConnection) con);

      case 26:
        return DbClubLimitDao_NewDB_Impl.clearStatement((DatabaseConnection) con);

      case 27:
        return DbClubPhotoDao_DB_Impl.clearDeletedStatement((DatabaseConnection) con);

      case 28:
        return DbClubPhotoDao_DB_Impl.clearStatement((DatabaseConnection) con);

      // Any selector outside 0 to 28 ends up here and deletes club photos. An unexpected value
      // does not raise an error.
      default:
        return DbClubPhotoDao_NewDB_Impl.deleteDeletedPhotos((DatabaseConnection) con);
    }
  }
}
