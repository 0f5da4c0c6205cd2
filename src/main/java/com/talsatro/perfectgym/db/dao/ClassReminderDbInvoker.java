package com.talsatro.perfectgym.db.dao;

import com.talsatro.perfectgym.data.DbClassReminder;
import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

// Inserts (variant 0) or deletes the bound class reminder.
public final class ClassReminderDbInvoker implements Function1 {
    public final DbClassReminderDao_DB_Impl dao;
    public final DbClassReminder reminder;
    /**
     * 0 inserts the reminder. Every other value deletes it.
     */
    public final int variant;

    public ClassReminderDbInvoker(DbClassReminderDao_DB_Impl dbClassReminderDao_DB_Impl, DbClassReminder dbClassReminder, int i) {
        this.variant = i;
        this.dao = dbClassReminderDao_DB_Impl;
        this.reminder = dbClassReminder;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a SQLiteConnection. Note the mapping is the reverse of
        // ClassReminderNewDbInvoker, where 0 deletes.
        switch (this.variant) {
            case 0:
                return DbClassReminderDao_DB_Impl.insertAction(this.dao, this.reminder, (SQLiteConnection) obj);
            default:
                return DbClassReminderDao_DB_Impl.deleteReminderAction(this.dao, this.reminder, (SQLiteConnection) obj);
        }
    }
}
