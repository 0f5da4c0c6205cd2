/*
 * Holds only a variant number and, when invoked with a connection, runs one static helper that
 * needs no further input. The helper is a settings load, a max timestamp read, or a clear for the
 * classes, participants, ratings, tags, types and type tags DAOs. No other state is kept, and the
 * helper's result is returned unconverted, its type depending on the variant.
 */
package com.talsatro.perfectgym.db.dao;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

// Runs one argument-less DAO helper, chosen by variant.
public final class DaoNoArgInvoker implements Function1 {
    /**
     * Values 0 to 28 name a helper. Any other value, including negatives, reads the NewDB type tag
     * max timestamp.
     */
    public final int variant;

    public DaoNoArgInvoker(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a SQLiteConnection. Variant 0 loads reminder settings, and the rest mix
        // max timestamp reads with whole-table or deleted-row clears. The DB and NewDB orders
        // differ per DAO, so look up each number rather than assuming a pattern.
        switch (this.variant) {
            // This is the only reminder settings entry, and it has no DB counterpart in this
            // switch.
            case 0:
                return DbClassReminderSettingsDao_NewDB_Impl.loadAllSettings((SQLiteConnection) obj);
            // For classes, 1 and 3 are the deleted-row clears and 2 and 4 the whole-table clears,
            // in the same order on DB and NewDB.
            case 1:
                return DbClassesDao_DB_Impl.deleteDeletedClasses((SQLiteConnection) obj);
            case 2:
                return DbClassesDao_DB_Impl.deleteAllClasses((SQLiteConnection) obj);
            case 3:
                return DbClassesDao_NewDB_Impl.clearDeletedStatement((SQLiteConnection) obj);
            case 4:
                return DbClassesDao_NewDB_Impl.clearAllStatement((SQLiteConnection) obj);
            // DB participants run clear all, clear deleted and max timestamp at 5 to 7. NewDB runs
            // clear deleted, max timestamp and clear all at 8 to 10.
            case 5:
                return DbClassesParticipantsDao_DB_Impl.deleteAllStatement((SQLiteConnection) obj);
            case 6:
                return DbClassesParticipantsDao_DB_Impl.deleteDeletedStatement((SQLiteConnection) obj);
            case 7:
                return DbClassesParticipantsDao_DB_Impl.queryMaxTimestamp((SQLiteConnection) obj);
            case 8:
                return DbClassesParticipantsDao_NewDB_Impl.deleteDeletedStatement((SQLiteConnection) obj);
            case 9:
                return DbClassesParticipantsDao_NewDB_Impl.queryMaxTimestamp((SQLiteConnection) obj);
            case 10:
                return DbClassesParticipantsDao_NewDB_Impl.deleteAllStatement((SQLiteConnection) obj);
            // Ratings have no deleted-row clear here, only max timestamp and clear all. The order
            // is opposite for DB at 11 and 12 and NewDB at 13 and 14.
            case 11:
                return DbClassesRatingDao_DB_Impl.queryMaxTimestamp((SQLiteConnection) obj);
            case 12:
                return DbClassesRatingDao_DB_Impl.deleteAllStatement((SQLiteConnection) obj);
            case 13:
                return DbClassesRatingDao_NewDB_Impl.deleteAllStatement((SQLiteConnection) obj);
            case 14:
                return DbClassesRatingDao_NewDB_Impl.queryMaxTimestamp((SQLiteConnection) obj);
            case 15:
                return DbClassesTagDao_DB_Impl.queryMaxTimestamp((SQLiteConnection) obj);
            case 16:
                return DbClassesTagDao_DB_Impl.deleteAllStatement((SQLiteConnection) obj);
            case 17:
                return DbClassesTagDao_DB_Impl.deleteDeletedStatement((SQLiteConnection) obj);
            case 18:
                return DbClassesTagDao_NewDB_Impl.selectMaxTimestamp((SQLiteConnection) obj);
            case 19:
                return DbClassesTagDao_NewDB_Impl.runClearDeleted((SQLiteConnection) obj);
            case 20:
                // Types, at 21 to 24, put clear all before clear deleted on both sides and have no
                // max timestamp read in this switch.
                return DbClassesTagDao_NewDB_Impl.runClear((SQLiteConnection) obj);
            case 21:
                return DbClassesTypeDao_DB_Impl.runClear((SQLiteConnection) obj);
            case 22:
                return DbClassesTypeDao_DB_Impl.runClearDeleted((SQLiteConnection) obj);
            case 23:
                return DbClassesTypeDao_NewDB_Impl.executeClear((SQLiteConnection) obj);
            case 24:
                return DbClassesTypeDao_NewDB_Impl.executeClearDeleted((SQLiteConnection) obj);
            case 25:
                return DbClassesTypeTagDao_DB_Impl.executeClear((SQLiteConnection) obj);
            case 26:
                return DbClassesTypeTagDao_DB_Impl.executeClearDeleted((SQLiteConnection) obj);
            case 27:
                return DbClassesTypeTagDao_DB_Impl.executeLoadMaxTimestamp((SQLiteConnection) obj);
            // The NewDB type tag DAO has only 28 and the default here, so this class gives no
            // deleted-row clear for it.
            case 28:
                return DbClassesTypeTagDao_NewDB_Impl.deleteAllRows((SQLiteConnection) obj);
            default:
                return DbClassesTypeTagDao_NewDB_Impl.queryMaxTimestamp((SQLiteConnection) obj);
        }
    }
}
