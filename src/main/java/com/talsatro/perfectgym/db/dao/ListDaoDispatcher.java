/*
 * Binds a DAO implementation object and a list of items. On invoke it passes both, with a
 * connection, to that implementation's static bulk insert callback. The selector decides which of
 * thirty DAO classes the owner must be, and each branch casts owner to that exact class, so owner
 * and selector have to be chosen together. items is handed on as the same reference, and the
 * callback's return value comes back as Object.
 */
package com.talsatro.perfectgym.db.dao;

import androidx.sqlite.SQLiteConnection;
import function.Mapper;
import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * Runs one of the DAO implementations' list callbacks on a connection, chosen by selector.
 */
public final class ListDaoDispatcher implements Function1 {

  /**
   * Final and unchecked. Values 0 to 28 map to explicit cases, and anything else maps to the
   * DbFavouriteTrainerDao_NewDB_Impl branch.
   */
  public final int selector;

  /**
   * Held as Object and cast in each branch. For selector 9 it must be a DbClubDao_NewDB_Impl,
   * otherwise invoke throws ClassCastException.
   */
  public final Object owner;

  /**
   * Raw List kept by reference, so changes made to that list by its holder before invoke reach the
   * insert callback.
   */
  public final List items;

  /**
   * Parameter order (owner, items, selector) differs from SettingsAndListDaoDispatcher, which
   * takes the selector first. Neither constructor checks that owner fits the selector.
   */
  public ListDaoDispatcher(final Object owner, final List items, final int selector) {
    this.selector = selector;
    this.owner = owner;
    this.items = items;
  }

  /**
   * The connection arrives as Object and is cast to SQLiteConnection in every branch. Passing
   * any other type throws ClassCastException before any callback runs.
   */
  @Override
  public Object invoke(final Object con) {
    // Java evaluates arguments left to right, so in each branch the owner cast runs before the
    // connection cast. A null owner or connection passes its cast and reaches the callback as
    // null.
    switch (selector) {
      case 0:
        return DbClassesTypeDao_DB_Impl.runInsertAll((DbClassesTypeDao_DB_Impl) this.owner, this.items, (SQLiteConnection) con);

      case 1:
        return DbClassesTypeDao_NewDB_Impl.executeInsertAll((DbClassesTypeDao_NewDB_Impl) this.owner, this.items, (SQLiteConnection) con);

      case 2:
        return DbClassesTypeTagDao_DB_Impl.executeInsertAll((DbClassesTypeTagDao_DB_Impl) this.owner, this.items, (SQLiteConnection) con);

      case 3:
        return DbClassesTypeTagDao_NewDB_Impl.insertAllStatement((DbClassesTypeTagDao_NewDB_Impl) this.owner, this.items, (SQLiteConnection) con);

      case 4:
        return DbClassesTypesRatingSummaryDao_DB_Impl.insertAllStatement((DbClassesTypesRatingSummaryDao_DB_Impl) this.owner, this.items, (SQLiteConnection) con);

      case 5:
        return DbClassesTypesRatingSummaryDao_NewDB_Impl.insertAllStatement((DbClassesTypesRatingSummaryDao_NewDB_Impl) this.owner, this.items, (SQLiteConnection) con);

      case 6:
        return DbClassesVisitDao_DB_Impl.insertVisits((DbClassesVisitDao_DB_Impl) this.owner, this.items, (SQLiteConnection) con);

      case 7:
        return DbClassesVisitDao_NewDB_Impl.insertVisits((DbClassesVisitDao_NewDB_Impl) this.owner, this.items, (SQLiteConnection) con);

      case 8:
        return DbClubDao_DB_Impl.insertAllStatement((DbClubDao_DB_Impl) this.owner, this.items, (SQLiteConnection) con);

      case 9:
        return DbClubDao_NewDB_Impl.insertClubs((DbClubDao_NewDB_Impl) this.owner, this.items, (SQLiteConnection) con);

      case 10:
        return DbClubLimitDao_DB_Impl.insertAllStatement((DbClubLimitDao_DB_Impl) this.owner, this.items, (SQLiteConnection) con);

      case 11:
        return DbClubLimitDao_NewDB_Impl.insertAllStatement((DbClubLimitDao_NewDB_Impl) this.owner, this.items, (SQLiteConnection) con);

      case 12:
        return DbClubPhotoDao_DB_Impl.insertAllStatement((DbClubPhotoDao_DB_Impl) this.owner, this.items, (SQLiteConnection) con);

      case 13:
        return DbClubPhotoDao_NewDB_Impl.insertAllPhotos((DbClubPhotoDao_NewDB_Impl) this.owner, this.items, (SQLiteConnection) con);

      case 14:
        return DbCompanyDao_DB_Impl.insertAllCompanies((DbCompanyDao_DB_Impl) this.owner, this.items, (SQLiteConnection) con);

      case 15:
        return DbCompanyDao_NewDB_Impl.insertAllCompanies((DbCompanyDao_NewDB_Impl) this.owner, this.items, (SQLiteConnection) con);

      case 16:
        return DbContactDao_DB_Impl.insertAllContacts((DbContactDao_DB_Impl) this.owner, this.items, (SQLiteConnection) con);

      case 17:
        return DbContactDao_NewDB_Impl.insertAllContacts((DbContactDao_NewDB_Impl) this.owner, this.items, (SQLiteConnection) con);

      case 18:
        return DbContractChargeDao_DB_Impl.insertAllCharges((DbContractChargeDao_DB_Impl) this.owner, this.items, (SQLiteConnection) con);

      case 19:
        return DbContractChargeDao_NewDB_Impl.insertAllCharges((DbContractChargeDao_NewDB_Impl) this.owner, this.items, (SQLiteConnection) con);

      case 20:
        return DbEquipmentDao_DB_Impl.insertAllEquipment((DbEquipmentDao_DB_Impl) this.owner, this.items, (SQLiteConnection) con);

      case 21:
        return DbEquipmentDao_NewDB_Impl.insertAllWith((DbEquipmentDao_NewDB_Impl) this.owner, this.items, (SQLiteConnection) con);

      case 22:
        return DbFamilyMemberDao_DB_Impl.insertAllWith((DbFamilyMemberDao_DB_Impl) this.owner, this.items, (SQLiteConnection) con);

      case 23:
        return DbFamilyMemberDao_NewDB_Impl.insertMembers((DbFamilyMemberDao_NewDB_Impl) this.owner, this.items, (SQLiteConnection) con);

      case 24:
        return DbFavouriteClassesDao_DB_Impl.insertFavourites((DbFavouriteClassesDao_DB_Impl) this.owner, this.items, (SQLiteConnection) con);

      case 25:
        return DbFavouriteClassesDao_NewDB_Impl.insertAction((DbFavouriteClassesDao_NewDB_Impl) this.owner, this.items, (SQLiteConnection) con);

      case 26:
        return DbFavouriteClubDao_DB_Impl.insertAction((DbFavouriteClubDao_DB_Impl) this.owner, this.items, (SQLiteConnection) con);

      case 27:
        return DbFavouriteClubDao_NewDB_Impl.insertAction((DbFavouriteClubDao_NewDB_Impl) this.owner, this.items, (SQLiteConnection) con);

      case 28:
        return DbFavouriteTrainerDao_DB_Impl.runInsert((DbFavouriteTrainerDao_DB_Impl) this.owner, this.items, (SQLiteConnection) con);

      default:
        // Any selector below 0 or above 28 lands here. A wrong selector therefore shows up as a
        // failed cast to DbFavouriteTrainerDao_NewDB_Impl, unless owner happens to be of that
        // class.
        return DbFavouriteTrainerDao_NewDB_Impl.runInsert((DbFavouriteTrainerDao_NewDB_Impl) this.owner, this.items, (SQLiteConnection) con);
    }
  }
}
