// Other version's kinds 0-7 of DbMappingFunction.apply, moved here unchanged: nothing constructs
// DbMappingFunction with these kinds, and RoomPerfectGymDb has none of these mappers.
package com.talsatro.perfectgym.db.unencrypted

import io.reactivex.functions.Function

class DbMappingFunctionRest(private val delegate: kotlin.Function<*>, private val kind: Int) : Function<Any, Any> {
    override fun apply(t1: Any): Any {
        return when (kind) {
            // Kinds 0 to 7 forward the delegate and value to mappers on RoomPerfectGymDb.
            0 -> RoomPerfectGymDb.daysWithBookedClassesSMapper(delegate as ThirdDaoQueryDispatcher, t1)
            1 -> RoomPerfectGymDb.classReminderSettingsMapper(delegate as PerfectGymDbDaoFunction, t1)
            2 -> RoomPerfectGymDb.trainerSingle(delegate as PerfectGymDbDaoFunction, t1)
            3 -> RoomPerfectGymDb.rateAppPromptSettingsMapper(delegate as PerfectGymDbQueryFunction, t1)
            4 -> RoomPerfectGymDb.pushNotificationS2(delegate as PerfectGymDbQueryFunction, t1)
            5 -> RoomPerfectGymDb.clubMapper(delegate as PerfectGymDbQueryFunction, t1)
            6 -> RoomPerfectGymDb.clubDetailsMapper(delegate as DbListQueryDispatcher, t1)
            7 -> RoomPerfectGymDb.clubDetailsS2(delegate as PerfectGymDbQueryFunction, t1)
            // The other kinds, and the default, are in DbMappingFunction.
            else -> throw IllegalArgumentException("DbMappingFunction kind $kind is not one of these")
        }
    }
}
