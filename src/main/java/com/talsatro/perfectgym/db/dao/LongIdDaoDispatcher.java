/*
 * Captures a long id and, on invoke, passes it with a connection to one of thirty static id-taking
 * DAO callbacks. These cover club photos, contacts, equipment, opening hours and their exceptions,
 * payment plans, TorreRex types, product categories and push notifications. Only the id and the
 * selector are stored, both fixed at construction, so every invoke on one instance sends the same
 * id to the same callback. The result comes back as Object.
 */
package com.talsatro.perfectgym.db.dao;

import androidx.sqlite.SQLiteConnection;
import function.Mapper;
import kotlin.jvm.functions.Function1;

/**
 * Runs one of the DAO implementations' id-based connection callbacks, chosen by selector.
 */
public final class LongIdDaoDispatcher implements Function1 {

  /**
   * No range check. Values 0 to 28 pick explicit cases, and all other values pick the push
   * notification loader at the default.
   */
  public final int selector;

  /**
   * Primitive, so it is never null. It is passed first in every branch, ahead of the connection.
   */
  public final long id;

  /**
   * Takes id before selector, the reverse of the field order. new LongIdDaoDispatcher(5, 7) sets
   * id 5 and selector 7, so swapped int arguments compile without complaint.
   */
  public LongIdDaoDispatcher(final long id, final int selector) {
    this.selector = selector;
    this.id = id;
  }

  /**
   * Each branch reads id and then casts the connection. For example, selector 11 with id 3 calls
   * DbOpeningHoursDao_DB_Impl.queryOpeningHours(3, con).
   */
  @Override
  public Object invoke(final Object con) {
    switch (selector) {
      case 0:
        return DbClubPhotoDao_NewDB_Impl.queryMaxTimestamp(this.id, (SQLiteConnection) con);

      case 1:
        return DbClubPhotoDao_NewDB_Impl.queryPhotoUrls(this.id, (SQLiteConnection) con);

      case 2:
        return DbContactDao_DB_Impl.selectMaxTimestampByCompany(this.id, (SQLiteConnection) con);

      case 3:
        return DbContactDao_DB_Impl.selectActiveContactsByClub(this.id, (SQLiteConnection) con);

      case 4:
        return DbContactDao_NewDB_Impl.maxContactTimestamp(this.id, (SQLiteConnection) con);

      case 5:
        return DbContactDao_NewDB_Impl.contactsForClub(this.id, (SQLiteConnection) con);

      case 6:
        return DbEquipmentDao_DB_Impl.queryMaxTimestamp(this.id, (SQLiteConnection) con);

      case 7:
        return DbEquipmentDao_DB_Impl.queryEquipment(this.id, (SQLiteConnection) con);

      case 8:
        return DbEquipmentDao_NewDB_Impl.queryMaxTimestamp(this.id, (SQLiteConnection) con);

      case 9:
        return DbEquipmentDao_NewDB_Impl.queryEquipments(this.id, (SQLiteConnection) con);

      case 10:
        return DbOpeningHoursDao_DB_Impl.queryMaxTimestampByCompany(this.id, (SQLiteConnection) con);

      case 11:
        return DbOpeningHoursDao_DB_Impl.queryOpeningHours(this.id, (SQLiteConnection) con);

      case 12:
        return DbOpeningHoursDao_NewDB_Impl.queryOpeningHours(this.id, (SQLiteConnection) con);

      case 13:
        return DbOpeningHoursDao_NewDB_Impl.queryMaxTimestamp(this.id, (SQLiteConnection) con);

      case 14:
        return DbOpeningHoursExceptionsDao_DB_Impl.queryOpeningHoursExceptions(this.id, (SQLiteConnection) con);

      case 15:
        return DbOpeningHoursExceptionsDao_DB_Impl.queryMaxTimestamp(this.id, (SQLiteConnection) con);

      case 16:
        return DbOpeningHoursExceptionsDao_NewDB_Impl.queryHoursForClub(this.id, (SQLiteConnection) con);

      case 17:
        return DbOpeningHoursExceptionsDao_NewDB_Impl.queryMaxTimestamp(this.id, (SQLiteConnection) con);

      case 18:
        return DbPaymentPlanDao_DB_Impl.queryPlanIds(this.id, (SQLiteConnection) con);

      case 19:
        return DbPaymentPlanDao_NewDB_Impl.queryPaymentPlanIds(this.id, (SQLiteConnection) con);

      case 20:
        return DbTorreRexTypeDao_DB_Impl.loadMaxTimestampStatement(this.id, (SQLiteConnection) con);

      case 21:
        return DbTorreRexTypeDao_DB_Impl.torreRexTypeStatement(this.id, (SQLiteConnection) con);

      case 22:
        return DbTorreRexTypeDao_NewDB_Impl.queryMaxTimestamp(this.id, (SQLiteConnection) con);

      case 23:
        return DbTorreRexTypeDao_NewDB_Impl.queryTorreRexTypes(this.id, (SQLiteConnection) con);

      case 24:
        return DbProductCategoryDao_DB_Impl.queryProductCategories(this.id, (SQLiteConnection) con);

      case 25:
        return DbProductCategoryDao_NewDB_Impl.queryProductCategories(this.id, (SQLiteConnection) con);

      case 26:
        return DbPushNotificationDao_DB_Impl.markReadStatement(this.id, (SQLiteConnection) con);

      case 27:
        return DbPushNotificationDao_DB_Impl.loadStatement(this.id, (SQLiteConnection) con);

      case 28:
        return DbPushNotificationDao_DB_Impl.queryByIdStatement(this.id, (SQLiteConnection) con);

      default:
        // Any selector outside 0 to 28 ends here. Selectors 26 to 28 use the _DB_Impl notification
        // DAO, and this default is the only _NewDB_Impl notification branch.
        return DbPushNotificationDao_NewDB_Impl.loadNotificationQuery(this.id, (SQLiteConnection) con);
    }
  }
}
