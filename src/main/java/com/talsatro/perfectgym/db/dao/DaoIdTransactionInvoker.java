/*
 * Binds a long id and a variant number into a function that dispatches to one id-based static
 * helper. The helpers belong to the push notification, timeline activity, activity stat, tracking
 * service, trainer club, trainer, trainer skill or URL DAOs, or are one of two RoomPerfectGymDb
 * helpers. Most variants take a connection and return the helper's raw result. The last two take a
 * DAO object instead.
 */
package com.talsatro.perfectgym.db.dao;

import com.talsatro.perfectgym.db.unencrypted.RoomPerfectGymDb;
import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

// Runs one id-based DAO helper, chosen by variant; the last two take a DAO instead of a connection.
public final class DaoIdTransactionInvoker implements Function1 {
    /**
     * Forwarded unchanged to whichever helper the variant selects. Nothing here checks its range.
     */
    public final long id;
    /**
     * Variants 0 to 27 expect a SQLiteConnection. 28 and every other value expect a DAO instead, so
     * the caller must pass an argument that matches the variant.
     */
    public final int variant;

    public DaoIdTransactionInvoker(long j, int i) {
        this.variant = i;
        this.id = j;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each cast happens at call time, so a wrong argument type surfaces as a
        // ClassCastException from invoke, not when the object is built.
        switch (this.variant) {
            // In this switch, only the NewDB push notification helpers take an id. The DB ones
            // appear without an id in DaoTransactionInvoker.
            case 0:
                return DbPushNotificationDao_NewDB_Impl.markAsReadQuery(this.id, (SQLiteConnection) obj);
            case 1:
                return DbPushNotificationDao_NewDB_Impl.pushNotificationQuery(this.id, (SQLiteConnection) obj);
            case 2:
                return DbTimelineActivityDao_DB_Impl.timelineActicityDetailsForIdSStatement(this.id, (SQLiteConnection) obj);
            case 3:
                return DbTimelineActivityDao_NewDB_Impl.queryActivityDetailsById(this.id, (SQLiteConnection) obj);
            case 4:
                return DbTimelineActivityStatDao_DB_Impl.queryStatsForActivity(this.id, (SQLiteConnection) obj);
            case 5:
                return DbTimelineActivityStatDao_NewDB_Impl.queryTimelineActivityStatsForActivity(this.id, (SQLiteConnection) obj);
            case 6:
                return DbTrackingServiceDao_DB_Impl.trackingServiceForIdQuery(this.id, (SQLiteConnection) obj);
            case 7:
                return DbTrackingServiceDao_NewDB_Impl.findTrackingServiceById(this.id, (SQLiteConnection) obj);
            // Trainer club pairs differ in order. DB reads the max timestamp at 8 and the clubs at
            // 9, while NewDB queries by club at 10 and reads the max timestamp at 11.
            case 8:
                return DbTrainerClubDao_DB_Impl.readMaxTimestamp(this.id, (SQLiteConnection) obj);
            case 9:
                return DbTrainerClubDao_DB_Impl.readTrainerClubs(this.id, (SQLiteConnection) obj);
            case 10:
                return DbTrainerClubDao_NewDB_Impl.queryByClubId(this.id, (SQLiteConnection) obj);
            case 11:
                return DbTrainerClubDao_NewDB_Impl.queryMaxTimestamp(this.id, (SQLiteConnection) obj);
            // Trainers get four helpers per implementation, 12 to 15 for DB and 16 to 19 for
            // NewDB. The positions of the max timestamp, single trainer, club and company queries
            // do not line up between the two.
            case 12:
                return DbTrainerDao_DB_Impl.queryTrainersInClub(this.id, (SQLiteConnection) obj);
            case 13:
                return DbTrainerDao_DB_Impl.queryMaxTimestamp(this.id, (SQLiteConnection) obj);
            case 14:
                return DbTrainerDao_DB_Impl.queryTrainer(this.id, (SQLiteConnection) obj);
            case 15:
                return DbTrainerDao_DB_Impl.queryTrainersInCompany(this.id, (SQLiteConnection) obj);
            case 16:
                return DbTrainerDao_NewDB_Impl.trainersInClubQuery(this.id, (SQLiteConnection) obj);
            case 17:
                return DbTrainerDao_NewDB_Impl.trainerQuery(this.id, (SQLiteConnection) obj);
            case 18:
                return DbTrainerDao_NewDB_Impl.trainersInCompanyQuery(this.id, (SQLiteConnection) obj);
            case 19:
                return DbTrainerDao_NewDB_Impl.loadMaxTimestampQuery(this.id, (SQLiteConnection) obj);
            case 20:
                return DbTrainerSkillDao_DB_Impl.loadMaxTimestampQuery(this.id, (SQLiteConnection) obj);
            case 21:
                return DbTrainerSkillDao_DB_Impl.trainerSkillsInCompanyQuery(this.id, (SQLiteConnection) obj);
            case 22:
                return DbTrainerSkillDao_NewDB_Impl.loadMaxTimestampQuery(this.id, (SQLiteConnection) obj);
            case 23:
                return DbTrainerSkillDao_NewDB_Impl.trainerSkillsInCompanyQuery(this.id, (SQLiteConnection) obj);
            case 24:
                return DbUrlDao_DB_Impl.loadMaxTimestampQuery(this.id, (SQLiteConnection) obj);
            case 25:
                return DbUrlDao_DB_Impl.urlsQuery(this.id, (SQLiteConnection) obj);
            case 26:
                return DbUrlDao_NewDB_Impl.loadMaxTimestampQuery(this.id, (SQLiteConnection) obj);
            case 27:
                return DbUrlDao_NewDB_Impl.urlsQuery(this.id, (SQLiteConnection) obj);
            // Variant 28 hands a DbUrlDao, not a connection, to a RoomPerfectGymDb helper along
            // with the id.
            case 28:
                return RoomPerfectGymDb.loadDbUrlsMaxTimestamp2(this.id, (DbUrlDao) obj);
            // Any value other than 0 to 28 lands here and casts the argument to
            // DbPushNotificationDao. An unknown variant given a connection therefore fails with a
            // ClassCastException.
            default:
                return RoomPerfectGymDb.markNotificationAsRead2(this.id, (DbPushNotificationDao) obj);
        }
    }
}
