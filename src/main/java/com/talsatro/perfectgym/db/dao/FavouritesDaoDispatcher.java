/*
 * Dispatches a connection to one of thirty static callbacks of the favourite classes, favourite
 * club, favourite trainer and favourites settings DAOs, plus one family member callback at
 * selector 0. The selector fixed in the constructor chooses the branch. The chosen callback's
 * result is returned as Object without inspection. Nothing else is stored, so the dispatcher can
 * be reused across connections.
 */
package com.talsatro.perfectgym.db.dao;

import androidx.sqlite.SQLiteConnection;
import function.Mapper;
import kotlin.jvm.functions.Function1;

/**
 * Runs one of the DAO implementations' connection callbacks, chosen by selector.
 */
public final class FavouritesDaoDispatcher implements Function1 {

  /**
   * Immutable. Values outside 0 to 28 are not rejected; they all route to the default branch.
   */
  public final int selector;

  public FavouritesDaoDispatcher(final int selector) {
    this.selector = selector;
  }

  /**
   * The connection is cast to SQLiteConnection in every branch, so any other type throws
   * ClassCastException.
   */
  @Override
  public Object invoke(final Object con) {
    // Reads and clears are interleaved without a pattern. Selector 25 runs the _DB_Impl settings
    // runClear and 26 its queryLoadSettings, while the _NewDB_Impl settings reader sits at the
    // default. Renumbering any case changes what an existing selector value runs.
    switch (selector) {
      case 0:
        return DbFamilyMemberDao_NewDB_Impl.queryMaxTimestamp((SQLiteConnection) con);

      case 1:
        return DbFavouriteClassesDao_DB_Impl.deleteDeleted((SQLiteConnection) con);

      case 2:
        return DbFavouriteClassesDao_DB_Impl.selectFavourites((SQLiteConnection) con);

      case 3:
        return DbFavouriteClassesDao_DB_Impl.queryMaxTimestamp((SQLiteConnection) con);

      case 4:
        return DbFavouriteClassesDao_DB_Impl.deleteAll((SQLiteConnection) con);

      case 5:
        return DbFavouriteClassesDao_NewDB_Impl.clearDeletedAction((SQLiteConnection) con);

      case 6:
        return DbFavouriteClassesDao_NewDB_Impl.favouriteClassesSAction((SQLiteConnection) con);

      case 7:
        return DbFavouriteClassesDao_NewDB_Impl.clearAction((SQLiteConnection) con);

      case 8:
        return DbFavouriteClassesDao_NewDB_Impl.loadMaxTimestampAction((SQLiteConnection) con);

      case 9:
        return DbFavouriteClubDao_DB_Impl.clearDeletedAction((SQLiteConnection) con);

      case 10:
        return DbFavouriteClubDao_DB_Impl.loadMaxTimestampAction((SQLiteConnection) con);

      case 11:
        return DbFavouriteClubDao_DB_Impl.favouriteClubsSAction((SQLiteConnection) con);

      case 12:
        return DbFavouriteClubDao_DB_Impl.clearAction((SQLiteConnection) con);

      case 13:
        return DbFavouriteClubDao_NewDB_Impl.clearDeletedAction((SQLiteConnection) con);

      case 14:
        return DbFavouriteClubDao_NewDB_Impl.favouriteClubsSAction((SQLiteConnection) con);

      case 15:
        return DbFavouriteClubDao_NewDB_Impl.clearAction((SQLiteConnection) con);

      case 16:
        return DbFavouriteClubDao_NewDB_Impl.loadMaxTimestampAction((SQLiteConnection) con);

      case 17:
        return DbFavouriteTrainerDao_DB_Impl.queryFavouriteTrainers((SQLiteConnection) con);

      case 18:
        return DbFavouriteTrainerDao_DB_Impl.queryMaxTimestamp((SQLiteConnection) con);

      case 19:
        return DbFavouriteTrainerDao_DB_Impl.runClear((SQLiteConnection) con);

      case 20:
        return DbFavouriteTrainerDao_DB_Impl.runClearDeleted((SQLiteConnection) con);

      case 21:
        return DbFavouriteTrainerDao_NewDB_Impl.runClearDeleted((SQLiteConnection) con);

      case 22:
        return DbFavouriteTrainerDao_NewDB_Impl.runClear((SQLiteConnection) con);

      case 23:
        return DbFavouriteTrainerDao_NewDB_Impl.queryFavouriteTrainers((SQLiteConnection) con);

      case 24:
        return DbFavouriteTrainerDao_NewDB_Impl.queryMaxTimestamp((SQLiteConnection) con);

      case 25:
        return DbFavouritesSettingsDao_DB_Impl.runClear((SQLiteConnection) con);

      case 26:
        return DbFavouritesSettingsDao_DB_Impl.queryLoadSettings((SQLiteConnection) con);

      case 27:
        return DbFavouritesSettingsDao_DB_Impl.querySettings((SQLiteConnection) con);

      case 28:
        // Selector 28 and the default both belong to DbFavouritesSettingsDao_NewDB_Impl. Reaching
        // readSettingsRow therefore needs a value outside 0 to 28, such as 29.
        return DbFavouritesSettingsDao_NewDB_Impl.deleteAllSettings((SQLiteConnection) con);

      default:
        return DbFavouritesSettingsDao_NewDB_Impl.readSettingsRow((SQLiteConnection) con);
    }
  }
}
