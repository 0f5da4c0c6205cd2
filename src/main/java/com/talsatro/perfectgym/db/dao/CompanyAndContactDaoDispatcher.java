/*
 * Forwards a connection to one of thirty static callbacks of the club photo, company, contact,
 * contract charge, equipment and family member DAOs, each offered as a _DB_Impl and a _NewDB_Impl
 * variant. Construction fixes which callback runs. invoke casts the argument to SQLiteConnection
 * and hands back the callback's result unchanged, as Object. Selector 0 reaches a
 * DbClubPhotoDao_NewDB_Impl callback, the same class whose deleteDeletedPhotos sits in
 * ClassesAndClubDaoDispatcher's default branch.
 */
package com.talsatro.perfectgym.db.dao;

import androidx.sqlite.SQLiteConnection;
import function.Mapper;
import kotlin.jvm.functions.Function1;

/**
 * Runs one of the DAO implementations' connection callbacks, chosen by selector.
 */
public final class CompanyAndContactDaoDispatcher implements Function1 {

  /**
   * Never changes after construction. Values 0 to 28 select explicit cases, and any other int,
   * including negatives, selects the default.
   */
  public final int selector;

  /**
   * Accepts any int without validation, so a wrong value shows up only as a different callback
   * running.
   */
  public CompanyAndContactDaoDispatcher(final int selector) {
    this.selector = selector;
  }

  /**
   * Several branches delete whole tables, so the selector decides between a read and a destructive
   * write. A non-SQLiteConnection argument throws ClassCastException.
   */
  @Override
  public Object invoke(final Object con) {
    // Names differ between variants, so match selectors to the exact method and not to a naming
    // pattern. The _DB_Impl contact callbacks are clearDeletedContacts (11) and deleteAllContacts
    // (12). The _NewDB_Impl ones are clearAllContacts (13) and clearDeletedContacts (14).
    switch (selector) {
      case 0:
        return DbClubPhotoDao_NewDB_Impl.deleteAllPhotos((SQLiteConnection) con);

      case 1:
        return DbCompanyDao_DB_Impl.deleteDeletedCompanies((SQLiteConnection) con);

      case 2:
        return DbCompanyDao_DB_Impl.deleteAllCompanies((SQLiteConnection) con);

      case 3:
        return DbCompanyDao_DB_Impl.queryMaxTimestamp((SQLiteConnection) con);

      case 4:
        return DbCompanyDao_DB_Impl.queryCompanies((SQLiteConnection) con);

      case 5:
        return DbCompanyDao_DB_Impl.queryCompaniesSorted((SQLiteConnection) con);

      case 6:
        return DbCompanyDao_NewDB_Impl.selectMaxTimestamp((SQLiteConnection) con);

      case 7:
        return DbCompanyDao_NewDB_Impl.clearDeletedCompanies((SQLiteConnection) con);

      case 8:
        return DbCompanyDao_NewDB_Impl.selectActiveCompaniesSorted((SQLiteConnection) con);

      case 9:
        return DbCompanyDao_NewDB_Impl.selectActiveCompanies((SQLiteConnection) con);

      case 10:
        return DbCompanyDao_NewDB_Impl.deleteAllCompanies((SQLiteConnection) con);

      case 11:
        return DbContactDao_DB_Impl.clearDeletedContacts((SQLiteConnection) con);

      case 12:
        return DbContactDao_DB_Impl.deleteAllContacts((SQLiteConnection) con);

      case 13:
        return DbContactDao_NewDB_Impl.clearAllContacts((SQLiteConnection) con);

      case 14:
        return DbContactDao_NewDB_Impl.clearDeletedContacts((SQLiteConnection) con);

      case 15:
        return DbContractChargeDao_DB_Impl.clearDeletedCharges((SQLiteConnection) con);

      case 16:
        return DbContractChargeDao_DB_Impl.maxChargeTimestamp((SQLiteConnection) con);

      case 17:
        return DbContractChargeDao_DB_Impl.clearAllCharges((SQLiteConnection) con);

      case 18:
        return DbContractChargeDao_NewDB_Impl.deleteDeletedCharges((SQLiteConnection) con);

      case 19:
        return DbContractChargeDao_NewDB_Impl.queryMaxTimestamp((SQLiteConnection) con);

      case 20:
        return DbContractChargeDao_NewDB_Impl.deleteAllCharges((SQLiteConnection) con);

      case 21:
        return DbEquipmentDao_DB_Impl.deleteDeletedEquipment((SQLiteConnection) con);

      case 22:
        return DbEquipmentDao_DB_Impl.deleteAllEquipment((SQLiteConnection) con);

      case 23:
        return DbEquipmentDao_NewDB_Impl.runClearDeleted((SQLiteConnection) con);

      case 24:
        return DbEquipmentDao_NewDB_Impl.runClear((SQLiteConnection) con);

      case 25:
        return DbFamilyMemberDao_DB_Impl.runClear((SQLiteConnection) con);

      case 26:
        return DbFamilyMemberDao_DB_Impl.queryMaxTimestamp((SQLiteConnection) con);

      case 27:
        return DbFamilyMemberDao_DB_Impl.runClearDeleted((SQLiteConnection) con);

      case 28:
        return DbFamilyMemberDao_NewDB_Impl.deleteDeleted((SQLiteConnection) con);

      // Catches every selector other than 0 to 28. For example, selector 30 or -5 runs
      // DbFamilyMemberDao_NewDB_Impl.deleteAll.
      default:
        return DbFamilyMemberDao_NewDB_Impl.deleteAll((SQLiteConnection) con);
    }
  }
}
