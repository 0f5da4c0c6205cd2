/*
 * Wraps one reminder write against a given DAO as a single-argument function. The constructor
 * binds the DAO, the reminder and a variant number, and invoke later receives the connection and
 * forwards all three to one static helper of that DAO, returning whatever the helper returns.
 */
package com.talsatro.perfectgym.db.dao;

import com.talsatro.perfectgym.data.DbClassReminder;
import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

// Deletes (variant 0) or inserts the bound class reminder.
public final class ClassReminderNewDbInvoker implements Function1 {
    public final DbClassReminderDao_NewDB_Impl dao;
    public final DbClassReminder reminder;
    public final int variant;

    public ClassReminderNewDbInvoker(DbClassReminderDao_NewDB_Impl dbClassReminderDao_NewDB_Impl, DbClassReminder dbClassReminder, int i) {
        this.variant = i;
        this.dao = dbClassReminderDao_NewDB_Impl;
        this.reminder = dbClassReminder;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a SQLiteConnection.
        switch (this.variant) {
            // Variant 0 deletes, and any other value, not only 1, inserts.
            case 0:
                return DbClassReminderDao_NewDB_Impl.deleteReminderAction(this.dao, this.reminder, (SQLiteConnection) obj);
            default:
                return DbClassReminderDao_NewDB_Impl.insertAction(this.dao, this.reminder, (SQLiteConnection) obj);
        }
    }
}
