/*
 * Binds a DAO instance and one argument to a kind, so that a later invoke with a connection runs
 * the matching instance-bound insert or query helper. Each branch casts owner to a specific DAO
 * class and argument to List, Instant or a single data object, so the three constructor values
 * must match the kind or invoke throws ClassCastException. The connection arrives only at invoke
 * time, so the captured pair can run on whichever connection the caller provides. The helper's
 * result is returned unchanged.
 */
package com.talsatro.perfectgym.db.dao;

import com.talsatro.perfectgym.data.DbAppInstallationIdentifier;
import com.talsatro.perfectgym.data.DbClassReminderDialogSettings;

import java.time.Instant;
import java.util.List;

// Runs the DAO statement selected by kind with a captured DAO and argument.
public final class DaoListQueryDispatcher implements functions.Mapper {
    /**
     * Payload for the chosen helper: a List for bulk inserts, an Instant for kinds 7 and 9, a
     * DbAppInstallationIdentifier for 12 and 13, and a DbClassReminderDialogSettings for 20 and
     * 21.
     */
    public final Object argument;
    public final int kind;
    /**
     * DAO instance handed to the static helper; its runtime class must be the exact _DB_Impl or
     * _NewDB_Impl type named in the chosen case.
     */
    public final Object owner;

    /**
     * Arguments come in the order kind, owner, argument, unlike LongKeyDaoDispatcher, where the
     * key comes before the DAO instance.
     */
    public DaoListQueryDispatcher(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object connection) {
        // From 0 to 5, each even kind uses a _DB_Impl class and the next odd kind its _NewDB_Impl
        // twin. The product pairs shift this pattern: 6 and 7 are both DB product helpers, and 8
        // and 9 are both NewDB.
        switch (this.kind) {
            case 0:
                return DbAccountDao_DB_Impl.insertAllOn((DbAccountDao_DB_Impl) this.owner, (List) this.argument, (sqlite.SqlConnection) connection);
            case 1:
                return DbAccountDao_NewDB_Impl.runInsertAll((DbAccountDao_NewDB_Impl) this.owner, (List) this.argument, (sqlite.SqlConnection) connection);
            case 2:
                return DbAccountNotificationsSettingsDao_DB_Impl.runInsert((DbAccountNotificationsSettingsDao_DB_Impl) this.owner, (List) this.argument, (sqlite.SqlConnection) connection);
            case 3:
                return DbAccountNotificationsSettingsDao_NewDB_Impl.insertWithConnection((DbAccountNotificationsSettingsDao_NewDB_Impl) this.owner, (List) this.argument, (sqlite.SqlConnection) connection);
            case 4:
                return DbAccountPrivacySettingsDao_DB_Impl.insertWithConnection((DbAccountPrivacySettingsDao_DB_Impl) this.owner, (List) this.argument, (sqlite.SqlConnection) connection);
            case 5:
                return DbAccountPrivacySettingsDao_NewDB_Impl.runInsert((DbAccountPrivacySettingsDao_NewDB_Impl) this.owner, (List) this.argument, (sqlite.SqlConnection) connection);
            case 6:
                return DbAccountProductDao_DB_Impl.runInsertAll((DbAccountProductDao_DB_Impl) this.owner, (List) this.argument, (sqlite.SqlConnection) connection);
            // Kinds 7 and 9 are the only query branches here. They pass an Instant instead of a
            // List, so constructing either with a List fails on the cast.
            case 7:
                return DbAccountProductDao_DB_Impl.queryBoughtProducts((DbAccountProductDao_DB_Impl) this.owner, (Instant) this.argument, (sqlite.SqlConnection) connection);
            case 8:
                return DbAccountProductDao_NewDB_Impl.executeInsertAll((DbAccountProductDao_NewDB_Impl) this.owner, (List) this.argument, (sqlite.SqlConnection) connection);
            case 9:
                return DbAccountProductDao_NewDB_Impl.queryBoughtProducts((DbAccountProductDao_NewDB_Impl) this.owner, (Instant) this.argument, (sqlite.SqlConnection) connection);
            case 10:
                return DbActivityConfigurationDao_DB_Impl.executeInsertAll((DbActivityConfigurationDao_DB_Impl) this.owner, (List) this.argument, (sqlite.SqlConnection) connection);
            case 11:
                return DbActivityConfigurationDao_NewDB_Impl.insertAllActivityConfigurations((DbActivityConfigurationDao_NewDB_Impl) this.owner, (List) this.argument, (sqlite.SqlConnection) connection);
            // Identifier inserts take one DbAppInstallationIdentifier rather than a list.
            case 12:
                return DbAppInstallationIdentifierDao_DB_Impl.insertAppInstallationIdentifier((DbAppInstallationIdentifierDao_DB_Impl) this.owner, (DbAppInstallationIdentifier) this.argument, (sqlite.SqlConnection) connection);
            case 13:
                return DbAppInstallationIdentifierDao_NewDB_Impl.insertAppInstallationIdentifier((DbAppInstallationIdentifierDao_NewDB_Impl) this.owner, (DbAppInstallationIdentifier) this.argument, (sqlite.SqlConnection) connection);
            case 14:
                return DbBannerDao_DB_Impl.insertAllBanners((DbBannerDao_DB_Impl) this.owner, (List) this.argument, (sqlite.SqlConnection) connection);
            case 15:
                return DbBannerDao_NewDB_Impl.insertAllBanners((DbBannerDao_NewDB_Impl) this.owner, (List) this.argument, (sqlite.SqlConnection) connection);
            case 16:
                return DbClassBookingDao_DB_Impl.insertAllBookings((DbClassBookingDao_DB_Impl) this.owner, (List) this.argument, (sqlite.SqlConnection) connection);
            case 17:
                return DbClassBookingDao_NewDB_Impl.insertAllBookings((DbClassBookingDao_NewDB_Impl) this.owner, (List) this.argument, (sqlite.SqlConnection) connection);
            case 18:
                return DbClassReminderDao_DB_Impl.insertAllAction((DbClassReminderDao_DB_Impl) this.owner, (List) this.argument, (sqlite.SqlConnection) connection);
            case 19:
                return DbClassReminderDao_NewDB_Impl.insertAllAction((DbClassReminderDao_NewDB_Impl) this.owner, (List) this.argument, (sqlite.SqlConnection) connection);
            // Reminder settings are likewise passed as a single DbClassReminderDialogSettings
            // object.
            case 20:
                return DbClassReminderSettingsDao_DB_Impl.insertSettings((DbClassReminderSettingsDao_DB_Impl) this.owner, (DbClassReminderDialogSettings) this.argument, (sqlite.SqlConnection) connection);
            case 21:
                return DbClassReminderSettingsDao_NewDB_Impl.insertSettings((DbClassReminderSettingsDao_NewDB_Impl) this.owner, (DbClassReminderDialogSettings) this.argument, (sqlite.SqlConnection) connection);
            case 22:
                return DbClassesDao_DB_Impl.insertAllClasses((DbClassesDao_DB_Impl) this.owner, (List) this.argument, (sqlite.SqlConnection) connection);
            case 23:
                return DbClassesDao_NewDB_Impl.insertAllTask((DbClassesDao_NewDB_Impl) this.owner, (List) this.argument, (sqlite.SqlConnection) connection);
            case 24:
                return DbClassesParticipantsDao_DB_Impl.insertAllStatement((DbClassesParticipantsDao_DB_Impl) this.owner, (List) this.argument, (sqlite.SqlConnection) connection);
            case 25:
                return DbClassesParticipantsDao_NewDB_Impl.insertAllStatement((DbClassesParticipantsDao_NewDB_Impl) this.owner, (List) this.argument, (sqlite.SqlConnection) connection);
            case 26:
                return DbClassesRatingDao_DB_Impl.insertAllStatement((DbClassesRatingDao_DB_Impl) this.owner, (List) this.argument, (sqlite.SqlConnection) connection);
            case 27:
                return DbClassesRatingDao_NewDB_Impl.insertAllRatings((DbClassesRatingDao_NewDB_Impl) this.owner, (List) this.argument, (sqlite.SqlConnection) connection);
            case 28:
                return DbClassesTagDao_DB_Impl.insertAllTags((DbClassesTagDao_DB_Impl) this.owner, (List) this.argument, (sqlite.SqlConnection) connection);
            // Handles 29 and any other unmatched kind with the NewDB tag insert. An out-of-range
            // kind therefore casts owner to DbClassesTagDao_NewDB_Impl and throws there unless the
            // owner is that type.
            default:
                return DbClassesTagDao_NewDB_Impl.runInsertAll((DbClassesTagDao_NewDB_Impl) this.owner, (List) this.argument, (sqlite.SqlConnection) connection);
        }
    }
}
