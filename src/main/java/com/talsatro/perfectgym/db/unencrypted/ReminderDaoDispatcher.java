/*
 * Carries one class reminder and, given a DbClassReminderDao, either saves it (selector 0) or
 * deletes it (any other selector) through static helpers on RoomPerfectGymDb.
 */
package com.talsatro.perfectgym.db.unencrypted;

import com.talsatro.perfectgym.data.DbClassReminder;
import com.talsatro.perfectgym.db.dao.DbClassReminderDao;

import fi.Mapper;

public final class ReminderDaoDispatcher implements Mapper {

    public final int selector;
    public final DbClassReminder reminder;

    public ReminderDaoDispatcher(DbClassReminder reminder, int selector) {
        this.selector = selector;
        this.reminder = reminder;
    }

    @Override
    public final Object invoke(Object value) {
        // Cast once before the switch, so a value of any other type fails under both branches.
        DbClassReminderDao dao = (DbClassReminderDao) value;
        switch (selector) {
            case 0:
                return RoomPerfectGymDb.saveDbClassReminder2(reminder, dao);
            default:
                return RoomPerfectGymDb.deleteDbClassReminder2(reminder, dao);
        }
    }

}
