/*
 * Captures a raw List at construction. When invoked with a DAO object, it passes the list and that
 * DAO to one static RoomPerfectGymDb method picked by the index. Each of the 30 branches casts the
 * argument to a different DAO interface, and no interface appears in two branches, so the index
 * fixes both the method and the only DAO type the call accepts. UnencryptedDbListBinder works the
 * other way round, holding the database and receiving the list, whereas here the list is held and
 * the DAO arrives with each call. The result is returned as a plain Object.
 */
package com.talsatro.perfectgym.db.unencrypted;

import com.talsatro.perfectgym.db.dao.DbAccountNotificationsSettingsDao;
import com.talsatro.perfectgym.db.dao.DbAccountProductDao;
import com.talsatro.perfectgym.db.dao.DbClassReminderDao;
import com.talsatro.perfectgym.db.dao.DbClassesDao;
import com.talsatro.perfectgym.db.dao.DbClassesParticipantsDao;
import com.talsatro.perfectgym.db.dao.DbClassesTagDao;
import com.talsatro.perfectgym.db.dao.DbClassesTypeTagDao;
import com.talsatro.perfectgym.db.dao.DbClassesTypesRatingSummaryDao;
import com.talsatro.perfectgym.db.dao.DbClassesVisitDao;
import com.talsatro.perfectgym.db.dao.DbCompanyDao;
import com.talsatro.perfectgym.db.dao.DbEquipmentDao;
import com.talsatro.perfectgym.db.dao.DbFamilyMemberDao;
import com.talsatro.perfectgym.db.dao.DbFavouriteClassesDao;
import com.talsatro.perfectgym.db.dao.DbFeatureSettingsDao;
import com.talsatro.perfectgym.db.dao.DbGoalDao;
import com.talsatro.perfectgym.db.dao.DbGoalProgressDao;
import com.talsatro.perfectgym.db.dao.DbOpeningHoursExceptionsDao;
import com.talsatro.perfectgym.db.dao.DbPaymentPlanDao;
import com.talsatro.perfectgym.db.dao.DbPerfectScoreDao;
import com.talsatro.perfectgym.db.dao.DbPerfectScoreLevelDao;
import com.talsatro.perfectgym.db.dao.DbTorreRexBookingDao;
import com.talsatro.perfectgym.db.dao.DbProductClubDao;
import com.talsatro.perfectgym.db.dao.DbProductDao;
import com.talsatro.perfectgym.db.dao.DbReferralsPrizeDao;
import com.talsatro.perfectgym.db.dao.DbRemoteAccountDao;
import com.talsatro.perfectgym.db.dao.DbTrackingServiceActivityDao;
import com.talsatro.perfectgym.db.dao.DbTrackingServiceConnectionDao;
import com.talsatro.perfectgym.db.dao.DbTrainerDao;
import com.talsatro.perfectgym.db.dao.DbTrainerSkillDao;
import com.talsatro.perfectgym.db.dao.DbUrlDao;

import kotlin.jvm.functions.Function1;

import java.util.List;

// Applies the stored list to the given DAO, the DAO type chosen by index.
public final class UnencryptedDbDaoBinder implements Function1 {
    /**
     * Set once. Values 0 to 28 select their own DAO type, and every other value selects the
     * DbProductClubDao branch.
     */
    public final int index;
    /**
     * A raw List whose element type is not checked in this class. The constructor stores the
     * reference it is given, and the same object is passed on every invoke, so later changes to
     * that list are seen by later calls.
     */
    public final List list;

    public UnencryptedDbDaoBinder(List list, int index) {
        this.index = index;
        this.list = list;
    }

    @Override
    public final Object invoke(Object input) {
        // The cast happens inside the chosen case, so a mismatched DAO fails only there. For
        // example, index 26 expects a DbGoalDao and calls RoomPerfectGymDb.s6(list, dao), while
        // passing a DbClassesDao to index 26 throws ClassCastException. A null input passes any of
        // these casts and is handed on as null.
        switch(this.index) {
            case 0:
                return RoomPerfectGymDb.L1(this.list, (DbPaymentPlanDao)input);
            case 1:
                return RoomPerfectGymDb.u2(this.list, (DbTrackingServiceConnectionDao)input);
            case 2:
                return RoomPerfectGymDb.V4(this.list, (DbTrainerSkillDao)input);
            case 3:
                return RoomPerfectGymDb.b1(this.list, (DbTrainerDao)input);
            case 4:
                return RoomPerfectGymDb.c2(this.list, (DbAccountProductDao)input);
            case 5:
                return RoomPerfectGymDb.l6(this.list, (DbTorreRexBookingDao)input);
            case 6:
                return RoomPerfectGymDb.H0(this.list, (DbClassesTypeTagDao)input);
            case 7:
                return RoomPerfectGymDb.a0(this.list, (DbFavouriteClassesDao)input);
            case 8:
                return RoomPerfectGymDb.N5(this.list, (DbClassesTagDao)input);
            case 9:
                return RoomPerfectGymDb.I1(this.list, (DbFeatureSettingsDao)input);
            case 10:
                return RoomPerfectGymDb.u3(this.list, (DbClassesDao)input);
            case 11:
                return RoomPerfectGymDb.X2(this.list, (DbTrackingServiceActivityDao)input);
            case 12:
                return RoomPerfectGymDb.M4(this.list, (DbEquipmentDao)input);
            case 13:
                return RoomPerfectGymDb.b6(this.list, (DbUrlDao)input);
            case 14:
                return RoomPerfectGymDb.O0(this.list, (DbGoalProgressDao)input);
            case 15:
                return RoomPerfectGymDb.I2(this.list, (DbPerfectScoreLevelDao)input);
            case 16:
                return RoomPerfectGymDb.t0(this.list, (DbClassesParticipantsDao)input);
            case 17:
                return RoomPerfectGymDb.s0(this.list, (DbReferralsPrizeDao)input);
            case 18:
                return RoomPerfectGymDb.A0(this.list, (DbCompanyDao)input);
            case 19:
                return RoomPerfectGymDb.l1(this.list, (DbPerfectScoreDao)input);
            case 20:
                return RoomPerfectGymDb.g4(this.list, (DbFamilyMemberDao)input);
            case 21:
                return RoomPerfectGymDb.h4(this.list, (DbRemoteAccountDao)input);
            case 22:
                return RoomPerfectGymDb.n6(this.list, (DbOpeningHoursExceptionsDao)input);
            case 23:
                return RoomPerfectGymDb.r0(this.list, (DbClassesVisitDao)input);
            case 24:
                return RoomPerfectGymDb.c1(this.list, (DbAccountNotificationsSettingsDao)input);
            case 25:
                return RoomPerfectGymDb.w3(this.list, (DbClassesTypesRatingSummaryDao)input);
            case 26:
                return RoomPerfectGymDb.s6(this.list, (DbGoalDao)input);
            case 27:
                return RoomPerfectGymDb.y3(this.list, (DbProductDao)input);
            case 28:
                return RoomPerfectGymDb.i6(this.list, (DbClassReminderDao)input);
            default:
                // Index 29 and every value outside 0 to 28 land here. Such an index therefore
                // needs a DbProductClubDao argument, and any other DAO type throws
                // ClassCastException.
                return RoomPerfectGymDb.f3(this.list, (DbProductClubDao)input);
        }
    }
}
