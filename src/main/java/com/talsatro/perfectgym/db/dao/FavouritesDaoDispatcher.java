package com.talsatro.perfectgym.db.dao;

import database.DatabaseConnection;
import function.Mapper;

/**
 * Runs one of the DAO implementations' connection callbacks, chosen by selector.
 */
public final class FavouritesDaoDispatcher implements Mapper {

  /**
   * Values 0 to 28 choose a fixed callback, and every other value runs the default case.
   */
  public final int selector;

  public FavouritesDaoDispatcher(final int selector) {
    this.selector = selector;
  }

  /**
   * The connection is cast to DatabaseConnection in every branch, so any other type throws
   * ClassCastException.
   */
  @Override
  public Object invoke(final Object con) {
    // Reads and clears share this one switch. For example, 2 selects favourite classes, while 4
    // deletes all of them.
    switch (selector) {
      case 0:
        return DbFamilyMemberDao_NewDB_Impl.queryMaxTimestamp((DatabaseConnection) con);

      case 1:
        return DbFavouriteClassesDao_DB_Impl.deleteDeleted((DatabaseConnection) con);

      case 2:
        return DbFavouriteClassesDao_DB_Impl.selectFavourites((DatabaseConnection) con);

      case 3:
        return DbFavouriteClassesDao_DB_Impl.queryMaxTimestamp((DatabaseConnection) con);

      case 4:
        return DbFavouriteClassesDao_DB_Impl.deleteAll((DatabaseConnection) con);

      case 5:
        return DbFavouriteClassesDao_NewDB_Impl.clearDeletedAction((DatabaseConnection) con);

      case 6:
        return DbFavouriteClassesDao_NewDB_Impl.favouriteClassesSAction((DatabaseConnection) con);

      case 7:
        return DbFavouriteClassesDao_NewDB_Impl.clearAction((DatabaseConnection) con);

      case 8:
        return DbFavouriteClassesDao_NewDB_Impl.loadMaxTimestampAction((DatabaseConnection) con);

      case 9:
        return DbFavouriteClubDao_DB_Impl.clearDeletedAction((DatabaseConnection) con);

      case 10:
        return DbFavouriteClubDao_DB_Impl.loadMaxTimestampAction((DatabaseConnection) con);

      case 11:
        return DbFavouriteClubDao_DB_Impl.favouriteClubsSAction((DatabaseConnection) con);

      case 12:
        return DbFavouriteClubDao_DB_Impl.clearAction((DatabaseConnection) con);

      case 13:
        return DbFavouriteClubDao_NewDB_Impl.clearDeletedAction((DatabaseConnection) con);

      case 14:
        return DbFavouriteClubDao_NewDB_Impl.favouriteClubsSAction((DatabaseConnection) con);

      case 15:
        return DbFavouriteClubDao_NewDB_Impl.clearAction((DatabaseConnection) con);

      case 16:
        return DbFavouriteClubDao_NewDB_Impl.loadMaxTimestampAction((DatabaseConnection) con);

      case 17:
        return DbFavouriteTrainerDao_DB_Impl.queryFavouriteTrainers((DatabaseConnection) con);

      case 18:
        return DbFavouriteTrainerDao_DB_Impl.queryMaxTimestamp((DatabaseConnection) con);

      case 19:
        return DbFavouriteTrainerDao_DB_Impl.runClear((DatabaseConnection) con);

      case 20:
        return DbFavouriteTrainerDao_DB_Impl.runClearDeleted((DatabaseConnection) con);

      case 21:
        return DbFavouriteTrainerDao_NewDB_Impl.runClearDeleted((DatabaseConnection) con);

      case 22:
        return DbFavouriteTrainerDao_NewDB_Impl.runClear((DatabaseConnection) con);

      case 23:
        return DbFavouriteTrainerDao_NewDB_Impl.queryFavouriteTrainers((DatabaseConnection) con);

      case 24:
        return DbFavouriteTrainerDao_NewDB_Impl.queryMaxTimestamp((DatabaseConnection) con);

      case 25:
        return DbFavouritesSettingsDao_DB_Impl.runClear((DatabaseConnection) con);

      case 26:
        return DbFavouritesSettingsDao_DB_Impl.queryLoadSettings((DatabaseConnection) con);

      case 27:
        return DbFavouritesSettingsDao_DB_Impl.querySettings((DatabaseConnection) con);

      case 28:
        return DbFavouritesSettingsDao_NewDB_Impl.deleteAllSettings((DatabaseConnection) con);

      // Any selector outside 0 to 28 ends up here and reads the favourites settings row.
      default:
        return DbFavouritesSettingsDao_NewDB_Impl.readSettingsRow((DatabaseConnection) con);
    }
  }
}
