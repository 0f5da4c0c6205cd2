/*
 * Packs a long id and a variant number into one function object. Once given a connection, it calls
 * the matching static id-based helper of a banner, booking, class, participant, tag, type, type
 * tag, club, club limit or club photo DAO, in DB and NewDB implementations. The id is forwarded
 * unchanged, and the helper's result is returned as is. The result type therefore differs from
 * variant to variant, and callers must cast it to what the chosen helper yields.
 */
package com.talsatro.perfectgym.db.dao;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

// Runs one id-based DAO query helper, chosen by variant.
public final class DaoIdInvoker implements Function1 {
    /**
     * Forwarded unchanged to whichever helper the variant selects. No range check is made here, so
     * zero or negative values go through as given.
     */
    public final long id;
    /**
     * Selects the helper. Values 0 to 28 map to named cases, and any other value, negative or
     * above 29, falls through to the club photo URL query.
     */
    public final int variant;

    public DaoIdInvoker(long j, int i) {
        this.variant = i;
        this.id = j;
    }

    @Override
    public final Object invoke(Object obj) {
        // The incoming object is cast to SQLiteConnection in every branch. Some DAOs have two queries
        // on the same id, for example a max timestamp and a load, so the variant picks between
        // them.
        switch (this.variant) {
            // Variants 0 to 3 form two pairs, DB then NewDB, and each pair reads the max timestamp
            // first and the enabled banners second.
            case 0:
                return DbBannerDao_DB_Impl.queryMaxTimestamp(this.id, (SQLiteConnection) obj);
            case 1:
                return DbBannerDao_DB_Impl.queryEnabledBanners(this.id, (SQLiteConnection) obj);
            case 2:
                return DbBannerDao_NewDB_Impl.queryMaxTimestamp(this.id, (SQLiteConnection) obj);
            case 3:
                return DbBannerDao_NewDB_Impl.queryEnabledBanners(this.id, (SQLiteConnection) obj);
            case 4:
                return DbClassBookingDao_DB_Impl.queryBookingExists(this.id, (SQLiteConnection) obj);
            case 5:
                return DbClassBookingDao_NewDB_Impl.queryBookingExists(this.id, (SQLiteConnection) obj);
            // The order within a pair is not fixed. For classes, DB puts the max timestamp first
            // at 6, while NewDB puts the details load first at 8 and the max timestamp at 9.
            case 6:
                return DbClassesDao_DB_Impl.queryMaxTimestamp(this.id, (SQLiteConnection) obj);
            case 7:
                return DbClassesDao_DB_Impl.queryFullClassDetails(this.id, (SQLiteConnection) obj);
            case 8:
                return DbClassesDao_NewDB_Impl.loadDetailsByIdQuery(this.id, (SQLiteConnection) obj);
            case 9:
                return DbClassesDao_NewDB_Impl.loadMaxTimestampQuery(this.id, (SQLiteConnection) obj);
            case 10:
                return DbClassesParticipantsDao_DB_Impl.loadByClassesId(this.id, (SQLiteConnection) obj);
            case 11:
                return DbClassesParticipantsDao_NewDB_Impl.loadByClassesId(this.id, (SQLiteConnection) obj);
            case 12:
                return DbClassesTagDao_DB_Impl.queryTagsByClub(this.id, (SQLiteConnection) obj);
            case 13:
                return DbClassesTagDao_NewDB_Impl.queryTagsByClub(this.id, (SQLiteConnection) obj);
            case 14:
                return DbClassesTypeDao_DB_Impl.queryMaxTimestamp(this.id, (SQLiteConnection) obj);
            case 15:
                return DbClassesTypeDao_DB_Impl.queryTypesByCompany(this.id, (SQLiteConnection) obj);
            case 16:
                return DbClassesTypeDao_NewDB_Impl.executeLoadMaxTimestamp(this.id, (SQLiteConnection) obj);
            case 17:
                return DbClassesTypeDao_NewDB_Impl.executeLoad(this.id, (SQLiteConnection) obj);
            case 18:
                return DbClassesTypeTagDao_DB_Impl.executeLoad(this.id, (SQLiteConnection) obj);
            case 19:
                return DbClassesTypeTagDao_NewDB_Impl.loadByClub(this.id, (SQLiteConnection) obj);
            // Club lookups also flip order between implementations. queryClubById is 20 on DB but
            // 23 on NewDB, with 21 and 22 running queryClubsById.
            case 20:
                return DbClubDao_DB_Impl.queryClubById(this.id, (SQLiteConnection) obj);
            case 21:
                return DbClubDao_DB_Impl.queryClubsById(this.id, (SQLiteConnection) obj);
            case 22:
                return DbClubDao_NewDB_Impl.queryClubsById(this.id, (SQLiteConnection) obj);
            case 23:
                return DbClubDao_NewDB_Impl.queryClubById(this.id, (SQLiteConnection) obj);
            case 24:
                return DbClubLimitDao_DB_Impl.selectClubLimits(this.id, (SQLiteConnection) obj);
            case 25:
                return DbClubLimitDao_DB_Impl.selectMaxTimestamp(this.id, (SQLiteConnection) obj);
            case 26:
                return DbClubLimitDao_NewDB_Impl.selectClubLimits(this.id, (SQLiteConnection) obj);
            case 27:
                return DbClubLimitDao_NewDB_Impl.selectMaxTimestamp(this.id, (SQLiteConnection) obj);
            case 28:
                return DbClubPhotoDao_DB_Impl.selectMaxTimestamp(this.id, (SQLiteConnection) obj);
            // Only the DB photo DAO appears here. The default branch catches 29 and every unlisted
            // value, so an out-of-range number runs this query rather than failing.
            default:
                return DbClubPhotoDao_DB_Impl.selectPhotoUrls(this.id, (SQLiteConnection) obj);
        }
    }
}
