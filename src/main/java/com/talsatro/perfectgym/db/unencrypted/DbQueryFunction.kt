/*
 * A one-argument function bound to an id and a selector, where the selector decides what the
 * argument must be and what is done with it. Selectors 0 to 12 treat the argument as a specific
 * DAO and run the matching RoomPerfectGymDb max-timestamp query with id as the first argument.
 * Selector 13 writes id into an IdStore and returns null. Any other selector searches a list of
 * DbClassReminder for id. The argument's runtime type must agree with the selector, or the cast
 * throws ClassCastException.
 */
package com.talsatro.perfectgym.db.unencrypted

import com.talsatro.perfectgym.data.DbClassReminder
import com.talsatro.perfectgym.db.dao.DbBannerDao
import com.talsatro.perfectgym.db.dao.DbClassesDao
import com.talsatro.perfectgym.db.dao.DbClassesTypeDao
import com.talsatro.perfectgym.db.dao.DbClubLimitDao
import com.talsatro.perfectgym.db.dao.DbClubPhotoDao
import com.talsatro.perfectgym.db.dao.DbContactDao
import com.talsatro.perfectgym.db.dao.DbEquipmentDao
import com.talsatro.perfectgym.db.dao.DbOpeningHoursDao
import com.talsatro.perfectgym.db.dao.DbOpeningHoursExceptionsDao
import com.talsatro.perfectgym.db.dao.DbTorreRexTypeDao
import com.talsatro.perfectgym.db.dao.DbTrainerClubDao
import com.talsatro.perfectgym.db.dao.DbTrainerDao
import com.talsatro.perfectgym.db.dao.DbTrainerSkillDao
import app.support.ValueHolder
import keys.StoreKey
import storage.IdStore

class DbQueryFunction(private val id: Long, private val selector: Int) : (Any?) -> Any? {
    override fun invoke(t1: Any?): Any? {
        // Passing, for example, a DbBannerDao with selector 0 fails the cast to
        // DbOpeningHoursExceptionsDao before any query runs.
        return when (selector) {
            0 -> RoomPerfectGymDb.loadDbOpeningHoursExceptionsMaxTimestamp(id, t1 as DbOpeningHoursExceptionsDao)
            1 -> RoomPerfectGymDb.loadDbBannersMaxTimestamp(id, t1 as DbBannerDao)
            2 -> RoomPerfectGymDb.loadDbTrainersSkillsMaxTimestamp(id, t1 as DbTrainerSkillDao)
            3 -> RoomPerfectGymDb.loadDbClassesMaxTimestampQuery(id, t1 as DbClassesDao)
            4 -> RoomPerfectGymDb.loadClassesTypesMaxTimestamp(id, t1 as DbClassesTypeDao)
            5 -> RoomPerfectGymDb.loadDbTorreRexTypesMaxTimestampQuery(id, t1 as DbTorreRexTypeDao)
            6 -> RoomPerfectGymDb.loadContactsMaxTimestamp(id, t1 as DbContactDao)
            7 -> RoomPerfectGymDb.loadClubLimitsMaxTimestamp(id, t1 as DbClubLimitDao)
            8 -> RoomPerfectGymDb.loadClubPhotosMaxTimestamp(id, t1 as DbClubPhotoDao)
            9 -> RoomPerfectGymDb.loadOpeningHoursMaxTimestamp(id, t1 as DbOpeningHoursDao)
            10 -> RoomPerfectGymDb.loadEquipmentMaxTimestamp(id, t1 as DbEquipmentDao)
            11 -> RoomPerfectGymDb.loadDbTrainersClubsMaxTimestampQuery(id, t1 as DbTrainerClubDao)
            12 -> RoomPerfectGymDb.loadTrainersMaxTimestamp(id, t1 as DbTrainerDao)
            // Used only for its side effect of storing id under StoreKey.DEFAULT; the null return
            // carries no data.
            13 -> {
                (t1 as IdStore).put(StoreKey.DEFAULT, id)
                null
            }
            else -> (t1 as List<DbClassReminder>).run {
                // The first reminder whose id equals the bound id wins if there are duplicates; an
                // empty list or no match still yields a ValueHolder, holding null.
                firstOrNull { it.id == id }
            }.let(::ValueHolder)
        }
    }
}
