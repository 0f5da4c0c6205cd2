/*
 * Binds a database and an Instant to one of three clearing helpers chosen by a selector. On invoke
 * it passes both, plus the value cast to the DAO type that helper expects, and returns the result.
 */
package com.talsatro.perfectgym.db.unencrypted;

import com.talsatro.perfectgym.db.dao.DbClassesDao;
import com.talsatro.perfectgym.db.dao.DbTorreRexBookingDao;
import com.talsatro.perfectgym.db.dao.DbPushNotificationDao;

import java.time.Instant;

import fi.Mapper;

public final class InstantDaoDispatcher implements Mapper {

    public final int selector;
    public final RoomPerfectGymDb db;
    public final Instant instant;

    public InstantDaoDispatcher(RoomPerfectGymDb db, Instant instant, int selector) {
        this.selector = selector;
        this.db = db;
        this.instant = instant;
    }

    @Override
    public final Object invoke(Object value) {
        switch (selector) {
            case 0:
                return RoomPerfectGymDb.clearOutdatedTorreRexBookings2(db, instant, (DbTorreRexBookingDao) value);
            case 1:
                return RoomPerfectGymDb.clearOutdatedClasses2(db, instant, (DbClassesDao) value);
            // Every selector other than 0 and 1 lands here, so the value must then be a
            // DbPushNotificationDao.
            default:
                return RoomPerfectGymDb.clearOutdatedPushNotifications2(db, instant, (DbPushNotificationDao) value);
        }
    }

}
