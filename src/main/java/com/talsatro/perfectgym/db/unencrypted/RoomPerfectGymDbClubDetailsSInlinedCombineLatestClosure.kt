/*
 * Builds one DbClubDetails for clubId from three grouped values emitted together. The first two
 * arrive as Quartets and the third as a Triple. Each component is unpacked by position, so the
 * order in which upstream fills these tuples must match the destructuring order here.
 */
package com.talsatro.perfectgym.db.unencrypted

import app.support.Quartet
import com.talsatro.perfectgym.data.DEFAULT_CLUB_LIMIT
import com.talsatro.perfectgym.data.DbClub
import com.talsatro.perfectgym.data.DbClubDetails
import com.talsatro.perfectgym.data.DbClubLimit
import io.reactivex.functions.Function3

class RoomPerfectGymDbClubDetailsSInlinedCombineLatestClosure<T1 : Any, T2 : Any, T3 : Any, R : Any>(private val clubId: Long) : Function3<T1, T2, T3, R> {
    override fun apply(t1: T1, t2: T2, t3: T3): R {
        return (t1 as Quartet<*, *, *, *>).let {
            // The List<Nothing> casts are unchecked, so two same-typed lists swapped upstream
            // would not fail here; they would land in the wrong fields.
            val (dbClub, openings, contacts, photos) = it
            t2 as Quartet<*, *, *, *>
            val (openingsExceptions, banners, classesTypes, equipments) = t2
            t3 as Triple<*, *, *>
            val (activities, limit, privileges) = t3

            // Only the first club limit is used, and an empty limit list falls back to
            // DEFAULT_CLUB_LIMIT. The last flag is true when clubId appears in the privileges
            // list; for example, clubId 5 with privileges [3, 5] gives true.
            DbClubDetails(dbClub as DbClub,
                    openings as List<Nothing>,
                    contacts as List<Nothing>,
                    photos as List<Nothing>,
                    openingsExceptions as List<Nothing>,
                    banners as List<Nothing>,
                    classesTypes as List<Nothing>,
                    equipments as List<Nothing>,
                    activities as List<Nothing>,
                    (limit as List<DbClubLimit>).firstOrNull() ?: DEFAULT_CLUB_LIMIT,
                    clubId in (privileges as List<Long>))
        } as R
    }
}
